/*
 * Handler of the xti22.elrolia.co/itsaazSdk channel; the program serves none of its calls, so
 * each is answered notImplemented.
 */
package channels;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class ChannelHandler implements MethodChannel.MethodCallHandler {
    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
