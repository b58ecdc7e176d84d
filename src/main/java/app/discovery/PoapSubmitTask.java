/*
 * Sends a string to connected watch nodes and also writes it as a data item, as a background task
 * with two modes. In mode 0 the payload goes as a message on /qbank/poap_response, first to target
 * and then to every other connected node, and is then put as a data item with a timestamp at the
 * same path. In mode 1 payload is the path and target is the data, and the data item is written
 * before the messages. Failures are swallowed and nothing is reported back to the caller.
 */
package app.discovery;

import B6.n0_2;
import B6.y_2;

import d6.g4_2;

import io.flutter.embedding.android.FlutterFragmentActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class PoapSubmitTask implements Function0 {
    public final int type;
    public final String payload;
    public final WearBridge bridge;
    public final String target;

    /**
     * The order of the parameters selects the mode: (payload, target, plugin) gives mode 0, and
     * (payload, plugin, target) gives mode 1.
     */
    public PoapSubmitTask(String payload, String target, WearBridge bridge) {
        this.type = 0;
        this.payload = payload;
        this.target = target;
        this.bridge = bridge;
    }

    public PoapSubmitTask(String payload, WearBridge bridge, String target) {
        this.type = 1;
        this.payload = payload;
        this.bridge = bridge;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                FlutterFragmentActivity activity = bridge.activity;
                try {
                    byte[] bytes = payload.getBytes(Charsets.UTF_8);
                    // An empty target skips the direct send, but the loop below still reaches
                    // every connected node. Each send has its own try, so one failing node does
                    // not stop the others.
                    if (target.length() > 0) {
                        try {
                            A6.g_2.a(activity).i(bytes, target, "/qbank/poap_response");
                        } catch (Exception ignored) {
                        }
                    }
                    for (n0_2 node : (Set<n0_2>) bridge.getConnectedNodes()) {
                        if (!Intrinsics.areEqual(node.a, target)) {
                            try {
                                A6.g_2.a(activity).i(bytes, node.a, "/qbank/poap_response");
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure outside the per-send tries, such as while encoding or reading the
                    // node set, returns before the data item is written.
                    return Unit.INSTANCE;
                }
                try {
                    A.c_2 request = A.c_2.o("/qbank/poap_response");
                    request.c.a.put("data", payload);
                    A6.c_2 dataMap = request.c;
                    // The timestamp makes the content of each put different, even when the same
                    // payload is sent twice.
                    dataMap.a.put("timestamp", System.currentTimeMillis());
                    A6.e_2 putRequest = request.l();
                    putRequest.d = 0L;
                    g4_2.a(new y_2(activity, q5.h_2.c).g(putRequest));
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            }
            default: {
                FlutterFragmentActivity activity = bridge.activity;
                try {
                    // Here the roles are reversed compared with mode 0: payload is the data path
                    // and message path, and target is the value sent.
                    A.c_2 request = A.c_2.o(payload);
                    A6.c_2 dataMap = request.c;
                    dataMap.a.put("data", target);
                    dataMap.a.put("timestamp", System.currentTimeMillis());
                    A6.e_2 putRequest = request.l();
                    putRequest.d = 0L;
                    // The put and the message loop share one try, so a failed put means no
                    // messages are sent.
                    g4_2.a(new y_2(activity, q5.h_2.c).g(putRequest));
                    Set connectedNodes = bridge.getConnectedNodes();
                    for (n0_2 node : (Set<n0_2>) connectedNodes) {
                        B6.e_2 messageClient = A6.g_2.a(activity);
                        String nodeId = node.a;
                        byte[] bytes = target.getBytes(Charsets.UTF_8);
                        messageClient.i(bytes, nodeId, payload);
                    }
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            }
        }
    }
}
