/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * The call that opens a channel to a node; it completes with the channel, or fails for a node
 * that is not connected.
 */
package B6;

import java.util.concurrent.CompletableFuture;

public final class h_2 extends CompletableFuture<Object> implements Runnable {
    private final String nodeId;

    public h_2(r5.s_2 client, String nodeId, int kind) {
        this.nodeId = nodeId;
    }

    @Override
    public void run() {
        if (!A6.g_2.nodes.containsKey(nodeId)) {
            completeExceptionally(new IllegalStateException("4000: TARGET_NODE_NOT_CONNECTED"));
            return;
        }
        n channel = new n(nodeId);
        A6.g_2.channels.add(channel);
        complete(channel);
    }
}
