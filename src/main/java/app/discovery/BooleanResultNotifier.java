/*
 * Answers a Flutter result with the value held in isConnected.element, which is read when run executes
 * rather than when the notifier is built.
 */
package app.discovery;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Ref;

public final class BooleanResultNotifier implements Runnable {
    public final int type;
    public final MethodChannel.Result result;
    public final Ref.BooleanRef isConnected;

    public BooleanResultNotifier(MethodChannel.Result result, Ref.BooleanRef isConnected, int type) {
        this.type = type;
        this.result = result;
        this.isConnected = isConnected;
    }

    @Override
    public final void run() {
        // Both branches send the same reply, so every type value gives the same answer.
        switch (this.type) {
            case 0:
                this.result.success(this.isConnected.element);
                return;
            default:
                this.result.success(this.isConnected.element);
                return;
        }
    }
}
