/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * The Wearable facade, and the in-memory Wear network behind all the stand-ins: connected nodes,
 * each node's own message listener (the watch side), the phone's listeners, the messages sent to
 * nodes, data items by path, and the channels opened to nodes.
 */
package A6;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class g_2 {
    public static final Map<String, B6.n0_2> nodes = new ConcurrentHashMap<>();
    public static final Map<String, d> nodeListeners = new ConcurrentHashMap<>();
    public static final Map<Object, d> phoneListeners = new ConcurrentHashMap<>();
    public static final List<B6.i0_2> sentMessages = new CopyOnWriteArrayList<>();
    public static final Map<String, Map<String, Object>> dataItems = new ConcurrentHashMap<>();
    public static final List<B6.n> channels = new CopyOnWriteArrayList<>();

    private g_2() {
    }

    public static B6.e_2 a(Context context) {
        return new B6.e_2(context, q5.h_2.c, 0);
    }

    public static B6.e_2 b(Context context) {
        return new B6.e_2(context, q5.h_2.c, 0);
    }

    /** A message from a node reaches every listener registered on the phone. */
    public static void sendToPhone(String fromNodeId, String path, byte[] data) {
        B6.i0_2 event = new B6.i0_2(path, data, fromNodeId);
        for (d listener : phoneListeners.values()) {
            listener.a(event);
        }
    }
}
