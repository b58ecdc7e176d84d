/*
 * Passes what the WatchAdbManager reports on to Dart on the UI thread: kind 0 a discovered ADB
 * service (a map of host, ports, name and completeness) as onAdbServiceDiscovered, kind 1 an
 * install status text as onAdbInstallStatus. Without a channel the report is dropped.
 */
package app.discovery;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WearStatusCallback implements Function1<Object, Unit> {
    public final WearBridge bridge;
    public final int kind;

    public WearStatusCallback(WearBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object report) {
        bridge.activity.runOnUiThread(() -> {
            MethodChannel methodChannel = bridge.channel;
            if (methodChannel != null) {
                methodChannel.invokeMethod(kind == 0 ? "onAdbServiceDiscovered" : "onAdbInstallStatus", report);
            }
        });
        return Unit.INSTANCE;
    }
}
