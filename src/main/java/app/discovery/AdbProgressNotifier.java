/*
 * Sends one ADB install progress update to Dart by invoking onAdbProgressUpdate with bytesSent,
 * totalBytes and progress.
 */
package app.discovery;

import io.flutter.plugin.common.MethodChannel;

import ob.v_2;

public final class AdbProgressNotifier implements Runnable {
    public final PluginContext plugin;
    public final long bytesSent;
    public final long totalBytes;
    public final double progress;

    public AdbProgressNotifier(PluginContext plugin, long bytesSent, long totalBytes, double progress) {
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
            methodChannel.invokeMethod("onAdbProgressUpdate", v_2.f(new nb.f_2[]{new nb.f_2("bytesSent", Long.valueOf(this.bytesSent)), new nb.f_2("totalBytes", Long.valueOf(this.totalBytes)), new nb.f_2("progress", Double.valueOf(this.progress))}));
    }
}
