/*
 * Sends one APK transfer progress update for a node to Dart by invoking onApkTransferProgress with
 * a map of nodeId and progress.
 */
package app.discovery;

import io.flutter.plugin.common.MethodChannel;

import ob.v_2;

public final class TransferProgressNotifier implements Runnable {
    public final PluginContext plugin;
    public final String nodeId;
    public final double progress;

    public TransferProgressNotifier(PluginContext plugin, String nodeId, double progress) {
        this.plugin = plugin;
        this.nodeId = nodeId;
        this.progress = progress;
    }

    @Override
    public final void run() {
        MethodChannel methodChannel = this.plugin.channel;
        // If the plugin has no channel, the update is dropped without any error.
        if (methodChannel != null)
            methodChannel.invokeMethod("onApkTransferProgress", v_2.f(new nb.f_2[]{new nb.f_2("nodeId", this.nodeId), new nb.f_2("progress", Double.valueOf(this.progress))}));
    }
}
