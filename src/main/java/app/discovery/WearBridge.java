/*
 * Links the Flutter activity with wearable nodes: it lists connected nodes, reacts to incoming
 * messages by their path by posting work to the UI thread, and starts background threads for
 * installs and replies. The WatchAdbManager is built on the first getAdbManager call through the
 * lazy holder.
 */
package app.discovery;

import B6.i0_2;

import com.elrolia.qbank.wearable.WatchAdbManager;

import d6.g4_2;

import emoji.init.DispatchRunnable;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import notify.proxy.PoapRequestTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.Charsets;

import app.security.DispatchTask;

import threads.WorkerThread;

public final class WearBridge implements A6.d {
    public final FlutterFragmentActivity activity;
    public final Lazy<WatchAdbManager> adbManager; // lazily creates the WatchAdbManager
    public MethodChannel channel;

    public WearBridge(FlutterFragmentActivity activity) {
        this.activity = activity;
        this.adbManager = LazyKt.lazy(new AdbManagerInitializer(this));
    }

    /**
     * Prefers the nodes from the B6.e_2 query; only when that set is empty does it ask A6.g_2 for
     * its node list and convert it to a set, and any exception yields the empty set.
     */
    public final Set getConnectedNodes() {
        A6.a_2 result;
        FlutterFragmentActivity act = this.activity;
        try {
            result = (A6.a_2)g4_2.a(new B6.e_2(act, q5.h_2.c, 0).g(1));
            Set nodes = result.j();
            if (!nodes.isEmpty()) {
                return nodes;
            } else {
                List nodeList = (List)g4_2.a(A6.g_2.b(act).h());
                return CollectionsKt.toSet(nodeList);
            }
        } catch (Exception e) {
            return SetsKt.emptySet();
        }
    }

    @Override
    public final void a(i0_2 event) {
        byte[] data = event.c;
        String path = event.b;
        if (Objects.equals(path, "/qbank/request_refresh")) {
            this.activity.runOnUiThread(new DispatchTask(this, 25));
        } else {
            if (Objects.equals(path, "/qbank/request_poap")) {
                // Empty data, or a first byte other than 1, means disabled.
                boolean enabled = data.length != 0 && data[0] == 1;

                String sourceNodeId = event.d;
                this.activity.runOnUiThread(new PoapRequestTask(this, sourceNodeId, enabled));
            } else if (Objects.equals(path, "/qbank/install_status")) {
                // Status bytes are decoded as UTF-8; messages on any other path
                // are ignored.
                this.activity.runOnUiThread(new DispatchRunnable(this, event, new String(data, Charsets.UTF_8), 28));
            }
        }
    }

    public final WatchAdbManager getAdbManager() {
        return adbManager.getValue();
    }

    // Runs the task on a new background thread.
    public final void sendDataToPath(String path, String data) {
        new WorkerThread(new PoapSubmitTask(path, this, data)).start();
    }

    // Hands the payload for the given node to a new background thread.
    public static final void postResult(String nodeId, String payload, WearBridge bridge) {
        // The argument order differs from sendDataToPath, so the two calls select different
        // PoapSubmitTask constructors.
        new WorkerThread(new PoapSubmitTask(payload, nodeId, bridge)).start();
    }
}
