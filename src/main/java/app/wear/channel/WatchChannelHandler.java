/*
 * Answers the com.elrolia.qbank/wearable channel, one method per job of the wear bridge. Jobs that
 * wait on the network run on a WorkerThread and post their reply to the UI thread:
 * getConnectedNodes, sendApkToWatch, installApkViaAdb, getWatchAbi, pingWatch, startAdbDiscovery,
 * stopAdbDiscovery and sendDataToPath. Any other method is notImplemented.
 */
package app.wear.channel;

import app.discovery.ApkTransferTask;
import app.discovery.BooleanResultNotifier;
import app.discovery.PongListener;
import app.discovery.ResultNotifier;
import app.discovery.WearBridge;
import app.discovery.WearInstallTask;
import app.discovery.WearStatusCallback;

import client.ApiClient;

import emoji.init.DispatchRunnable;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import listeners.ReflectHelper;

import threads.WorkerThread;

import wearable.ClientFactory;

public final class WatchChannelHandler implements MethodChannel.MethodCallHandler {
    // How long pingWatch waits for the watch's pong.
    public static final long PING_TIMEOUT_SECONDS = 3;

    /**
     * Provides the activity, connected nodes and ADB manager used by the branches, and is passed
     * on to the tasks started here.
     */
    public final WearBridge bridge;

    public WatchChannelHandler(WearBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Replies are posted through this activity, so result is answered on the UI thread even
        // from worker threads.
        FlutterFragmentActivity activity = bridge.activity;
        switch (call.method) {
            case "getConnectedNodes":
                new WorkerThread(() -> {
                    List<Object> nodes = new ArrayList<>();
                    for (B6.n0_2 node : (Set<B6.n0_2>) bridge.getConnectedNodes()) {
                        nodes.add(MapsKt.mapOf(new Pair("id", node.a), new Pair("displayName", node.b)));
                    }
                    // An empty node set is answered with ResultNotifier kind 5 rather than with an
                    // empty list.
                    activity.runOnUiThread(nodes.isEmpty() ? new ResultNotifier(5, result) : () -> result.success(nodes));
                    return Unit.INSTANCE;
                }).start();
                return;
            case "sendApkToWatch":
                // The four-argument String constructor fixes kind 0, so invoke() on the worker
                // runs the APK transfer; the arguments follow that constructor's order, not the
                // task's slot order.
                new WorkerThread(new ApkTransferTask(call.argument("apkPath"), bridge, call.argument("nodeId"), result)).start();
                return;
            // The braces keep apkHolder local to this case; the path reaches the task inside an
            // ObjectRef rather than as a plain String.
            case "installApkViaAdb": {
                Ref.ObjectRef apkHolder = new Ref.ObjectRef();
                apkHolder.element = call.argument("apkPath");
                new WorkerThread(new WearInstallTask(bridge, call.argument("host"), (Integer) call.argument("port"), apkHolder, call.argument("installArgument"), result)).start();
                return;
            }
            case "getWatchAbi":
                new WorkerThread(() -> {
                    Object abi = bridge.getAdbManager().executeShellCommand((Integer) call.argument("port"), call.argument("host"), "getprop ro.product.cpu.abi");
                    // executeShellCommand returns either the output String or a Result.Failure, so
                    // the instanceof check guards the cast; trim strips surrounding whitespace
                    // such as the trailing line break.
                    activity.runOnUiThread(new DispatchRunnable(abi, result, abi instanceof Result.Failure ? null : ((String) abi).trim(), 27));
                    return Unit.INSTANCE;
                }).start();
                return;
            case "pingWatch":
                // ping can block for up to PING_TIMEOUT_SECONDS, so it runs on a worker.
                new WorkerThread(() -> ping(call.argument("nodeId"), result)).start();
                return;
            case "startAdbDiscovery":
                // startDiscovery stops any earlier discovery first; the reply is posted at once,
                // before any service is found, because services arrive later through
                // WearStatusCallback kind 0.
                bridge.getAdbManager().startDiscovery(new WearStatusCallback(bridge, 0));
                activity.runOnUiThread(new ResultNotifier(0, result));
                return;
            case "stopAdbDiscovery":
                // run() is called directly, so this task finishes on the calling thread before
                // ResultNotifier kind 1 is posted.
                new app.security.DispatchTask(bridge.getAdbManager(), 24).run();
                activity.runOnUiThread(new ResultNotifier(1, result));
                return;
            case "sendDataToPath":
                // The reply is posted once sendDataToPath returns, with the same kind 0 as
                // startAdbDiscovery.
                bridge.sendDataToPath(call.argument("path"), call.argument("data"));
                activity.runOnUiThread(new ResultNotifier(0, result));
                return;
            default:
                result.notImplemented();
        }
    }

    // Sends /qbank/ping to the node (the first connected one when none is given) and waits for its /qbank/pong.
    private Unit ping(String nodeId, MethodChannel.Result result) {
        FlutterFragmentActivity activity = bridge.activity;
        // Kept in an ObjectRef because PongListener receives the same reference.
        Ref.ObjectRef nodeRef = new Ref.ObjectRef();
        nodeRef.element = nodeId;
        if (nodeId == null) {
            // With no id given, the loop takes the first node the set's iterator returns and
            // stops.
            for (B6.n0_2 node : (Set<B6.n0_2>) bridge.getConnectedNodes()) {
                nodeRef.element = node.a;
                break;
            }
        }
        if (nodeRef.element == null) {
            // Having no node is answered with kind 8 before any listener is added, so the finally
            // block below is never reached on this path.
            activity.runOnUiThread(new ResultNotifier(8, result));
            return Unit.INSTANCE;
        }
        // Count 1, handed to the listener along with nodeRef; the await below returns true only if
        // the count reaches zero within the timeout.
        CountDownLatch latch = new CountDownLatch(1);
        PongListener listener = new PongListener(nodeRef, new Ref.ObjectRef(), latch);
        ApiClient messageClient = ClientFactory.getClient(activity);
        // The listener is added before the ping is sent, so a pong that arrives right after the
        // send can still reach it.
        messageClient.addListener(listener);
        try {
            d6.g4_2.a(A6.g_2.a(activity).i(new byte[0], (String) nodeRef.element, "/qbank/ping"));
            // A BooleanRef is used because BooleanResultNotifier takes the reference rather than a
            // plain boolean.
            Ref.BooleanRef isConnected = new Ref.BooleanRef();
            isConnected.element = latch.await(PING_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            // A timeout makes await return false, which is answered with ResultNotifier kind 9.
            activity.runOnUiThread(isConnected.element ? new BooleanResultNotifier(result, isConnected, 0) : new ResultNotifier(9, result));
        } catch (Exception e) {
            // Any exception from sending or waiting is answered with kind 8, the same kind used
            // when there is no node.
            activity.runOnUiThread(new ResultNotifier(8, result));
        } finally {
            // This runs in finally, so the listener is removed after a reply, a timeout or an
            // exception alike.
            messageClient.unregisterListener(ReflectHelper.createHolder(messageClient.looper, listener, "MessageListener").key, 24007);
        }
        return Unit.INSTANCE;
    }
}
