/*
 * Receives the bytes sent and the total of an ADB install and posts them to Dart as
 * onAdbProgressUpdate on the UI thread.
 */
package callbacks;

import app.discovery.AdbProgressNotifier;
import app.discovery.WearBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdbProgressCallback implements Function2<Long, Long, Unit> {
    public final WearBridge bridge;

    public AdbProgressCallback(WearBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Unit invoke(Long bytesSent, Long totalBytes) {
        double progress = totalBytes > 0 ? (double) bytesSent / totalBytes : 0;
        bridge.activity.runOnUiThread(new AdbProgressNotifier(bridge, bytesSent, totalBytes, progress));
        return Unit.INSTANCE;
    }
}
