/*
 * Turns a Flutter method-channel reply into a text or JSON payload and hands it, keyed by
 * node id, to WearBridge.postResult, which sends it from a new worker thread.
 */
package app.discovery;

import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

public final class ChannelResultHandler implements MethodChannel.Result {
    public final WearBridge bridge;
    public final String nodeId;

    public ChannelResultHandler(WearBridge bridge, String nodeId) {
        this.bridge = bridge;
        this.nodeId = nodeId;
    }

    @Override
    public final void success(Object result) {
        String content = null;
        // Any result that is not a String, null included, becomes the empty JSON object "{}".
        if (result instanceof String) {
            content = (String)result;
        }
        if (content == null) {
            content = "{}";
        }
        WearBridge.postResult(this.nodeId, content, this.bridge);
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        // errorCode and errorDetails are dropped; only the message goes out with status ERROR, and
        // a fixed text takes its place when it is null.
        try {
            JSONObject json = new JSONObject();
            json.put("status", "ERROR");
            String msg = errorMessage;
            if (msg == null) {
                msg = "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0631\u0645\u0632 \u067e\u0648\u06cc\u0627 \u0627\u0632 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u06a9";
            }
            json.put("message", msg);
            WearBridge.postResult(this.nodeId, json.toString(), this.bridge);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void notImplemented() {
        try {
            JSONObject json = new JSONObject();
            json.put("status", "NOT_ENABLED");
            json.put("message", "\u0631\u0645\u0632\u0633\u0627\u0632 \u067e\u0648\u0622\u067e \u062f\u0631 \u0647\u0645\u0631\u0627\u0647 \u0628\u0627\u0646\u06a9 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a");
            WearBridge.postResult(this.nodeId, json.toString(), this.bridge);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows the checked JSONException that put declares without wrapping it; the cast to T is
     * erased at runtime, so the original exception reaches the caller unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
