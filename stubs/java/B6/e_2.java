/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * The message, node and capability client over the in-memory network of A6.g_2. A message to a
 * node is recorded and handed to that node's listener; a node that is not connected fails it.
 */
package B6;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public final class e_2 {
    public final r5.s_2 i = new r5.s_2();

    public e_2(Context context, q5.h_2 settings, int kind) {
    }

    public CompletableFuture<A6.a_2> g(int filter) {
        Set<n0_2> capable = new LinkedHashSet<>();
        for (n0_2 node : A6.g_2.nodes.values()) {
            if (node.c) {
                capable.add(node);
            }
        }
        return CompletableFuture.completedFuture(new A6.a_2(capable));
    }

    public CompletableFuture<Object> h() {
        return CompletableFuture.completedFuture(new ArrayList<>(A6.g_2.nodes.values()));
    }

    public CompletableFuture<Integer> i(byte[] data, String nodeId, String path) {
        if (!A6.g_2.nodes.containsKey(nodeId)) {
            return CompletableFuture.failedFuture(new IllegalStateException("4000: TARGET_NODE_NOT_CONNECTED"));
        }
        i0_2 message = new i0_2(path, data, nodeId);
        A6.g_2.sentMessages.add(message);
        A6.d listener = A6.g_2.nodeListeners.get(nodeId);
        if (listener != null) {
            listener.a(message);
        }
        return CompletableFuture.completedFuture(A6.g_2.sentMessages.size());
    }
}
