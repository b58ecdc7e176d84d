/*
 * Answers a Flutter result with the message of a failed ADB install, on the thread it is posted to.
 */
package replies;

import io.flutter.plugin.common.MethodChannel;

public final class ErrorMessageTask implements Runnable {
    public final MethodChannel.Result result;
    public final String message;
    public final int kind;

    public ErrorMessageTask(MethodChannel.Result result, String message, int kind) {
        this.result = result;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        result.error("ADB_INSTALL_FAILED", message, null);
    }
}
