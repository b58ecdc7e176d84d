/*
 * Sends one ADB install progress update to Dart by invoking onAdbProgressUpdate with bytesSent,
 * totalBytes and progress.
 */
package app.discovery;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AdbProgressNotifier implements Runnable {
    public final WearBridge plugin;
    public final long bytesSent;
    public final long totalBytes;
    public final double progress;

    public AdbProgressNotifier(WearBridge plugin, long bytesSent, long totalBytes, double progress) {
        this.plugin = plugin;
        this.bytesSent = bytesSent;
        this.totalBytes = totalBytes;
        this.progress = progress;
    }

    @Override
    public final void run() {
        MethodChannel methodChannel = this.plugin.channel;
        // The progress value is passed as it was given and is not recomputed from the byte counts.
        // The call is skipped when the plugin has no channel.
        if (methodChannel != null)
            methodChannel.invokeMethod("onAdbProgressUpdate", MapsKt.mapOf(new Pair[]{new Pair("bytesSent", Long.valueOf(this.bytesSent)), new Pair("totalBytes", Long.valueOf(this.totalBytes)), new Pair("progress", Double.valueOf(this.progress))}));
    }
}
