/*
 * Answers a method channel of MainActivity. Kind 0 (sys.sec.bridge) answers x9 and x10 from the
 * activity's natives; every other call, and every call on another kind, is notImplemented.
 */
package platform;

import com.elrolia.qbank.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class ChannelRouter implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public final int kind;

    public ChannelRouter(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (kind == 0 && "x9".equals(call.method)) {
            result.success(activity.x9());
        } else if (kind == 0 && "x10".equals(call.method)) {
            result.success(activity.x10());
        } else {
            result.notImplemented();
        }
    }
}
