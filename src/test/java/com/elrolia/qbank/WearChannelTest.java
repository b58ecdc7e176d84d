/*
 * Drives the wearable channel through MainActivity's engine and bridge against an in-memory Wear
 * network kept in the static maps of A6.g_2 and, for ADB calls, an AdbDaemon listening on a local
 * port. setUp empties those maps, builds the activity, binds the engine's channels and registers
 * the bridge for watch messages. Tests then add nodes, call the channel and wait for its answer.
 * Calls from the phone to Dart are read back from the messenger's recorded invocations, and
 * messages to nodes from A6.g_2.sentMessages.
 */
package com.elrolia.qbank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adbd.AdbDaemon;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.discovery.WearBridge;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

import wearable.ClientFactory;

/** The wearable channel and the watch messages, through MainActivity's engine and bridge. */
@RunWith(RobolectricTestRunner.class)
public class WearChannelTest {
    private static final String CHANNEL = "com.elrolia.qbank/wearable";
    /**
     * The text the install call is expected to answer with on success.
     */
    private static final String INSTALLED = "نصب با موفقیت انجام شد";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;
    private WearBridge bridge;
    private BinaryMessenger messenger;
    private AdbDaemon adbd;

    @Before
    public void setUp() {
        // The maps are static and outlive each test, so leftovers would change the node lists,
        // message counts and listener counts checked here.
        A6.g_2.nodes.clear();
        A6.g_2.nodeListeners.clear();
        A6.g_2.phoneListeners.clear();
        A6.g_2.sentMessages.clear();
        A6.g_2.dataItems.clear();
        A6.g_2.channels.clear();
        // Only built, not created: onCreate ends in System.exit at the hash check.
        activity = Robolectric.buildActivity(MainActivity.class).get();
        FlutterEngine engine = new FlutterEngine(activity);
        activity.configureFlutterEngine(engine);
        messenger = engine.getDartExecutor().getBinaryMessenger();
        bridge = activity.wearableBridge.getValue();
        // As onCreate does once its checks pass.
        ClientFactory.getClient(activity).addListener(bridge);
    }

    @After
    public void tearDown() throws Exception {
        if (adbd != null) {
            adbd.stop();
        }
    }

    /**
     * Pairs arguments as key, value, key, value, so ("nodeId", "w1") gives one entry and an odd
     * count throws at i + 1; it waits for the answer and fails the test after 20 seconds without
     * one.
     */
    private Reply call(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        Reply reply = new Reply();
        messenger.callFromDart(CHANNEL, new MethodCall(method, arguments), reply);
        return reply.await();
    }

    /**
     * Keeps the order of the recorded invocations, so get(0) is the earliest call of that method.
     */
    private List<BinaryMessenger.Invocation> toDart(String method) {
        List<BinaryMessenger.Invocation> found = new ArrayList<>();
        for (BinaryMessenger.Invocation invocation : messenger.invocations) {
            if (invocation.call.method.equals(method)) {
                found.add(invocation);
            }
        }
        return found;
    }

    /**
     * Decodes the first message to that node on that path as UTF-8; null means none was sent.
     */
    private String sentText(String nodeId, String path) {
        for (B6.i0_2 message : A6.g_2.sentMessages) {
            if (message.d.equals(nodeId) && message.b.equals(path)) {
                return new String(message.c, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /**
     * The seed is the size, so the bytes repeat on every run, and the size in the name keeps files
     * of different sizes in one test apart.
     */
    private File apk(int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File file = folder.newFile("watch-" + size + ".apk");
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Port 0 lets the daemon pick a free port, which start returns; the daemon writes what it
     * installs to installed.apk in the temporary folder.
     */
    private int startAdbd(String abi) throws Exception {
        adbd = new AdbDaemon(0, abi, folder.getRoot());
        return adbd.start();
    }

    /**
     * Binds a free port and closes it at once, so connections to that number are expected to be
     * refused.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * The flag is what the node client's g treats as having the capability.
     */
    private static void addNode(String id, boolean capable) {
        A6.g_2.nodes.put(id, new B6.n0_2(id, "Watch " + id, capable));
    }

    @Test
    public void connectedNodesPreferThoseWithTheCapability() {
        // No nodes gives an empty list; with none capable, both connected nodes come back; once w3
        // is capable it alone is returned, as an id and a display name.
        assertEquals(List.of(), call("getConnectedNodes").value);
        addNode("w1", false);
        addNode("w2", false);
        assertEquals(2, ((List<?>) call("getConnectedNodes").value).size());
        addNode("w3", true);
        assertEquals(List.of(Map.of("id", "w3", "displayName", "Watch w3")), call("getConnectedNodes").value);
    }

    @Test
    public void sendApkStreamsTheFileToTheNodeWithProgress() throws Exception {
        addNode("w1", true);
        File apk = apk(100000);
        // The 100000 bytes must reach the channel opened to w1 whole, and the channel must be
        // closed; an empty trigger message follows, and the last of four progress events reports
        // 1.0.
        Reply reply = call("sendApkToWatch", "apkPath", apk.getPath(), "nodeId", "w1");
        assertEquals(Boolean.TRUE, reply.value);
        B6.n channel = A6.g_2.channels.get(0);
        assertEquals("w1", channel.a);
        assertArrayEquals(Files.readAllBytes(apk.toPath()), channel.c.toByteArray());
        assertTrue(channel.d);
        assertEquals("", sentText("w1", "/qbank/trigger_install_dialog"));
        List<BinaryMessenger.Invocation> progress = toDart("onApkTransferProgress");
        assertEquals(4, progress.size());
        assertEquals(Map.of("nodeId", "w1", "progress", 1.0), progress.get(3).call.arguments);
    }

    @Test
    public void sendApkFailsWithoutFileOrNode() throws Exception {
        addNode("w1", true);
        // A missing file answers FILE_NOT_FOUND; an unknown node makes the channel open fail,
        // which comes back as TRANSFER_ERROR.
        assertEquals("FILE_NOT_FOUND", call("sendApkToWatch", "apkPath", "/missing/qbank_wear.apk", "nodeId", "w1").errorCode);
        assertEquals("TRANSFER_ERROR", call("sendApkToWatch", "apkPath", apk(10).getPath(), "nodeId", "gone").errorCode);
    }

    @Test
    public void installViaAdbPushesTheApkWithProgress() throws Exception {
        int port = startAdbd("arm64-v8a");
        File apk = apk(150000);
        // Three progress events end with all 150000 bytes sent and the third install status is
        // Success; the copy in the cache directory is deleted, which may happen after the answer,
        // hence the polling.
        Reply reply = call("installApkViaAdb", "host", "", "port", port, "apkPath", apk.getPath(), "installArgument", "-r");
        assertEquals(INSTALLED, reply.value);
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(new File(folder.getRoot(), "installed.apk").toPath()));
        List<BinaryMessenger.Invocation> progress = toDart("onAdbProgressUpdate");
        assertEquals(3, progress.size());
        assertEquals(Map.of("bytesSent", 150000L, "totalBytes", 150000L, "progress", 1.0), progress.get(2).call.arguments);
        assertEquals("Success", toDart("onAdbInstallStatus").get(2).call.arguments);
        assertTrue(Reply.until(() -> !new File(activity.getCacheDir(), "qbank_wear_install.apk").exists()));
    }

    @Test
    public void installViaAdbReportsFailures() throws Exception {
        // A refused connection answers ADB_INSTALL_FAILED with a message that is not empty; with a
        // daemon up, a missing path on an x86 watch answers FILE_NOT_FOUND.
        Reply unreachable = call("installApkViaAdb", "host", "", "port", closedPort(), "apkPath", apk(10).getPath(), "installArgument", "");
        assertEquals("ADB_INSTALL_FAILED", unreachable.errorCode);
        assertTrue(unreachable.errorMessage != null && !unreachable.errorMessage.isEmpty());
        Reply missing = call("installApkViaAdb", "host", "", "port", startAdbd("x86"), "apkPath", "/missing.apk", "installArgument", "");
        assertEquals("FILE_NOT_FOUND", missing.errorCode);
    }

    @Test
    public void installViaAdbTakesTheBundledApkOfTheWatchAbi() throws Exception {
        // For an armeabi-v7a watch, a missing path falls back to the bundled armv7 file, whose
        // text the daemon stored.
        assertEquals(INSTALLED, call("installApkViaAdb", "host", "", "port", startAdbd("armeabi-v7a"), "apkPath", "/missing.apk", "installArgument", "").value);
        assertEquals("armv7 watch apk\n", new String(Files.readAllBytes(new File(folder.getRoot(), "installed.apk").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void watchAbiComesFromTheWatchOrFails() throws Exception {
        // The daemon's ABI comes back as is; a refused connection answers ABI_QUERY_FAILED.
        assertEquals("x86_64", call("getWatchAbi", "host", "", "port", startAdbd("x86_64")).value);
        Reply failed = call("getWatchAbi", "host", "", "port", closedPort());
        assertEquals("ABI_QUERY_FAILED", failed.errorCode);
    }

    @Test
    public void pingWaitsForThePongOfTheNode() {
        // With no node the answer is NO_NODE; w1 without a watch listener never answers, so
        // TIMEOUT. The listener then answers each ping with a pong from w2 followed by one from
        // w1, and a call naming a node that is not connected gives NO_NODE.
        assertEquals("NO_NODE", call("pingWatch").errorCode);
        addNode("w1", true);
        assertEquals("TIMEOUT", call("pingWatch", "nodeId", "w1").errorCode);
        A6.g_2.nodeListeners.put("w1", event -> {
            if (event.b.equals("/qbank/ping")) {
                A6.g_2.sendToPhone("w2", "/qbank/pong", new byte[0]);
                A6.g_2.sendToPhone("w1", "/qbank/pong", "ok".getBytes(StandardCharsets.UTF_8));
            }
        });
        assertEquals(Boolean.TRUE, call("pingWatch").value);
        assertEquals("NO_NODE", call("pingWatch", "nodeId", "gone").errorCode);
        // Only the bridge stays registered: each ping removes its own listener.
        assertEquals(1, A6.g_2.phoneListeners.size());
    }

    @Test
    public void discoveryResolvesServicesOneAtATimeAndStops() {
        // Discovery registers one listener per ADB service type; found services carry no port, and
        // the test resolves them by hand through the shadow's resolve listeners.
        assertEquals(Boolean.TRUE, call("startAdbDiscovery").value);
        ShadowNsdManager nsd = Shadow.extract(activity.getSystemService(Context.NSD_SERVICE));
        NsdManager.DiscoveryListener connect = nsd.getDiscoveryListeners("_adb-tls-connect._tcp").get(0);
        NsdManager.DiscoveryListener pairing = nsd.getDiscoveryListeners("_adb-tls-pairing._tcp").get(0);
        NsdServiceInfo connectService = service("adb-watch", "_adb-tls-connect._tcp", 0);
        NsdServiceInfo pairingService = service("adb-watch-pairing", "_adb-tls-pairing._tcp", 0);
        connect.onServiceFound(connectService);
        pairing.onServiceFound(pairingService);
        // The second service waits until the first is resolved.
        assertNull(nsd.getResolveListeners(pairingService));
        nsd.getResolveListeners(connectService).get(0).onServiceResolved(service("adb-watch", "_adb-tls-connect._tcp", 40001));
        nsd.getResolveListeners(pairingService).get(0).onServiceResolved(service("adb-watch-pairing", "_adb-tls-pairing._tcp", 40002));
        assertTrue(Reply.until(() -> toDart("onAdbServiceDiscovered").size() == 2));
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        // The first event knows only the connect port, so pairingPort is 0 and isComplete false;
        // the second carries both ports and is complete.
        assertEquals(Map.of("host", host, "pairingPort", 0, "connectPort", 40001, "serviceName", "adb-watch", "isComplete", false),
                toDart("onAdbServiceDiscovered").get(0).call.arguments);
        assertEquals(Map.of("host", host, "pairingPort", 40002, "connectPort", 40001, "serviceName", "adb-watch-pairing", "isComplete", true),
                toDart("onAdbServiceDiscovered").get(1).call.arguments);

        // Stopping unregisters both discovery listeners.
        assertEquals(Boolean.TRUE, call("stopAdbDiscovery").value);
        assertNull(nsd.getDiscoveryListeners("_adb-tls-connect._tcp"));
        assertNull(nsd.getDiscoveryListeners("_adb-tls-pairing._tcp"));
    }

    @SuppressWarnings("deprecation")
    private static NsdServiceInfo service(String name, String type, int port) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(type);
        // A port of 0 leaves host and port unset, the form in which a service is found before it
        // is resolved.
        if (port > 0) {
            info.setHost(InetAddress.getLoopbackAddress());
            info.setPort(port);
        }
        return info;
    }

    @Test
    public void sendDataToPathPutsTheItemAndMessagesEveryNode() {
        addNode("w1", true);
        addNode("w2", false);
        // The item is stored under its path with the key data, and the message goes only to the
        // capable w1; the polling covers sending that happens after the answer.
        assertEquals(Boolean.TRUE, call("sendDataToPath", "path", "/qbank/settings", "data", "dark").value);
        assertTrue(Reply.until(() -> sentText("w1", "/qbank/settings") != null));
        assertEquals("dark", A6.g_2.dataItems.get("/qbank/settings").get("data"));
        assertEquals("dark", sentText("w1", "/qbank/settings"));
        assertNull(sentText("w2", "/qbank/settings"));
    }

    @Test
    public void watchMessagesReachDartAndThePoapAnswerGoesBack() {
        addNode("w1", true);
        addNode("w2", true);
        // Watch paths map to Dart methods: request_refresh to requestBalanceRefresh,
        // install_status to onInstallStatusChanged with its text, and request_poap to requestPoap
        // with enabled true for a first byte of 1 and false for 0.
        A6.g_2.sendToPhone("w1", "/qbank/request_refresh", new byte[0]);
        A6.g_2.sendToPhone("w1", "/qbank/install_status", "INSTALLED".getBytes(StandardCharsets.UTF_8));
        A6.g_2.sendToPhone("w1", "/qbank/request_poap", new byte[]{1});
        A6.g_2.sendToPhone("w2", "/qbank/request_poap", new byte[]{0});
        assertTrue(Reply.until(() -> toDart("requestPoap").size() == 2));
        assertEquals(1, toDart("requestBalanceRefresh").size());
        assertEquals(Map.of("nodeId", "w1", "status", "INSTALLED"), toDart("onInstallStatusChanged").get(0).call.arguments);
        assertEquals(Map.of("nodeId", "w1", "enabled", true), toDart("requestPoap").get(0).call.arguments);
        assertEquals(Map.of("nodeId", "w2", "enabled", false), toDart("requestPoap").get(1).call.arguments);

        // One Dart answer is sent as poap_response to both nodes and also stored as a data item,
        // whose appearance the polling waits for.
        toDart("requestPoap").get(0).result.success("482913");
        assertTrue(Reply.until(() -> A6.g_2.dataItems.containsKey("/qbank/poap_response")));
        assertEquals("482913", sentText("w1", "/qbank/poap_response"));
        assertEquals("482913", sentText("w2", "/qbank/poap_response"));
        assertEquals("482913", A6.g_2.dataItems.get("/qbank/poap_response").get("data"));
    }

    @Test
    public void poapErrorsGoBackToTheWatchAsJson() throws Exception {
        // Three pending requests are answered three ways: an error becomes a JSON ERROR status
        // with its message, notImplemented a JSON NOT_ENABLED status, and an empty map the text
        // {}.
        addNode("w1", true);
        A6.g_2.sendToPhone("w1", "/qbank/request_poap", new byte[]{1});
        A6.g_2.sendToPhone("w1", "/qbank/request_poap", new byte[]{1});
        A6.g_2.sendToPhone("w1", "/qbank/request_poap", new byte[]{1});
        assertTrue(Reply.until(() -> toDart("requestPoap").size() == 3));
        toDart("requestPoap").get(0).result.error("E", "locked", null);
        assertTrue(Reply.until(() -> A6.g_2.sentMessages.size() == 1));
        assertEquals("{\"status\":\"ERROR\",\"message\":\"locked\"}", sentText("w1", "/qbank/poap_response"));
        // Clearing between answers makes a count of 1 mean exactly the message for the answer just
        // given.
        A6.g_2.sentMessages.clear();
        toDart("requestPoap").get(1).result.notImplemented();
        assertTrue(Reply.until(() -> A6.g_2.sentMessages.size() == 1));
        assertTrue(sentText("w1", "/qbank/poap_response").startsWith("{\"status\":\"NOT_ENABLED\""));
        A6.g_2.sentMessages.clear();
        toDart("requestPoap").get(2).result.success(Map.of());
        assertTrue(Reply.until(() -> A6.g_2.sentMessages.size() == 1));
        assertEquals("{}", sentText("w1", "/qbank/poap_response"));
    }
}
