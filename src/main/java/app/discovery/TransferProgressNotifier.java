/*
 * Sends one APK transfer progress update for a node to Dart by invoking onApkTransferProgress with
 * a map of nodeId and progress.
 */
package app.discovery;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TransferProgressNotifier implements Runnable {
    public final WearBridge plugin;
    public final String nodeId;
    public final double progress;

    public TransferProgressNotifier(WearBridge plugin, String nodeId, double progress) {
        this.plugin = plugin;
        this.nodeId = nodeId;
        this.progress = progress;
    }

    @Override
    public final void run() {
        MethodChannel methodChannel = this.plugin.channel;
        // If the plugin has no channel, the update is dropped without any error.
        if (methodChannel != null)
            methodChannel.invokeMethod("onApkTransferProgress", MapsKt.mapOf(new Pair[]{new Pair("nodeId", this.nodeId), new Pair("progress", Double.valueOf(this.progress))}));
    }
}
