/*
 * Asks Dart for the POAP answer that a watch requested; the reply goes back to that watch through
 * a ChannelResultHandler. Without a channel the request is dropped.
 */
package notify.proxy;

import app.discovery.ChannelResultHandler;
import app.discovery.WearBridge;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PoapRequestTask implements Runnable {
    public final WearBridge bridge;
    public final String nodeId;
    public final boolean enabled;

    public PoapRequestTask(WearBridge bridge, String nodeId, boolean enabled) {
        this.bridge = bridge;
        this.nodeId = nodeId;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        MethodChannel methodChannel = bridge.channel;
        if (methodChannel != null) {
            methodChannel.invokeMethod("requestPoap", MapsKt.mapOf(new Pair("nodeId", nodeId), new Pair("enabled", enabled)), new ChannelResultHandler(bridge, nodeId));
        }
    }
}
