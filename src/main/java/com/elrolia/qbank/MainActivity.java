/*
 * Hosts the Flutter UI and, when created, runs signature, superuser, debugger and native-hash
 * checks before registering a wearable message listener. configureFlutterEngine binds four method
 * channels on the engine's binary messenger to their handlers. The wearable channel is stored on
 * the WearBridge produced lazily by wearableBridge. onCreate registers that same bridge as a
 * listener, and onDestroy closes its connection and unregisters it. A failed check ends the
 * process, so later steps in onCreate run only after every check has passed.
 */
package com.elrolia.qbank;

import wearable.ClientFactory;

import init.Initializer;

import preconditions.Checks;

import android.os.Bundle;
import android.os.Process;

import app.discovery.WearBridge;

import app.wear.channel.WatchChannelHandler;

import com.elrolia.qbank.security.Hellper;
import com.elrolia.qbank.security.SecurityChecks;

import listeners.ReflectHelper;

import channels.ChannelHandler;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import platform.ChannelRouter;

import kotlin.Lazy;
import kotlin.LazyKt;

import client.ApiClient;

import keys.ListenerKey;

public final class MainActivity extends FlutterFragmentActivity {

    public final String securityChannelName = "sys.sec.bridge";

    public static final int defaultCode = 0;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    static {
        try {
            // Loads native-lib once, when the class is initialized, so the native methods below
            // can be bound before any of them is called. A load failure is rethrown, so the class
            // fails to initialize.
            System.loadLibrary("native-lib");
        } catch (UnsatisfiedLinkError e) {
            throw e;
        }
    }

    public final native byte[] generateStaticHash();

    public final native boolean x9();

    public final native String x10();

    public final native byte[] getHash(String methodName);


    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Field initializers run before any method, so bridgeChannelName is already set here even
        // though it is declared further down.
        MethodChannel channel1 = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(),this.bridgeChannelName);
        channel1.setMethodCallHandler(new ChannelHandler());

        MethodChannel channel2= new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.securityChannelName);
        channel2.setMethodCallHandler(new ChannelRouter(this, 0));

        MethodChannel channel3 = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.elrolia.qbank/system");
        channel3.setMethodCallHandler(new ChannelRouter(this, 1));

        WearBridge bridge = wearableBridge.getValue();
        // The channel is kept on the bridge, and WatchChannelHandler is given that same bridge
        // instance.
        bridge.channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.elrolia.qbank/wearable");
        bridge.channel.setMethodCallHandler(new WatchChannelHandler(bridge));
    }

    public final String bridgeChannelName = "xti22.elrolia.co/itsaazSdk";
    public final Lazy<WearBridge> wearableBridge = LazyKt.lazy(new Initializer(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The expected hash is taken before decryptAndCallMethod2 runs. It is compared further
        // down with getHash of decryptAndCallMethod1's result.
        byte[] expectedHash = generateStaticHash();
        CallMethod callable = new CallMethod();
        callable.decryptAndCallMethod2();
        SecurityChecks checks = SecurityChecks.INSTANCE;
        // Each check calls killProcess itself on failure. The boolean from isDeviceRooted is not
        // used here, because a positive result has already called killProcess inside it.
        checks.checkAppSignature(this);
        // Starts a separate thread that repeats the detection every 20 seconds for as long as the
        // process lives.
        checks.runContinuousSecurityChecks();
        Hellper hellper = Hellper.INSTANCE;
        hellper.isDeviceRooted();
        checks.runSecurityChecks();
        // Quit when the hash of the natively decrypted value differs from the expected one.
        boolean validConfiguration= Arrays.equals(expectedHash, getHash(callable.decryptAndCallMethod1()));
        if (!validConfiguration) {
            // On a mismatch, finishAffinity closes this task's activities, killProcess ends the
            // process, and System.exit covers the case where the process is still running.
            finishAffinity();
            Process.killProcess(Process.myPid());
            System.exit(0);
        }

        WearBridge bridge = wearableBridge.getValue();
        try {
            // Exceptions are swallowed, so a failed listener registration does not stop the
            // activity from opening.
            ClientFactory.getClient(bridge.activity).addListener(bridge);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WearBridge bridge = wearableBridge.getValue();
        try {
            // Any exception from close is ignored, so the listener removal below still runs.
            bridge.getAdbManager().close();
        } catch (Exception e) {
        }
        // Removes the message listener added in onCreate.
        try {
            ApiClient messageClient = ClientFactory.getClient(bridge.activity);
            // Rebuilds the holder for the same bridge under "MessageListener" to obtain the key
            // that identifies the listener added in onCreate. 24007 is passed through to
            // unregisterListener as it stands.
            ListenerKey key = ReflectHelper.createHolder(messageClient.looper, bridge, "MessageListener").key;
            Checks.checkNotNull(key, "Key must not be null");
            messageClient.unregisterListener(key, 24007);
        } catch (Exception e) {
        }
    }
}
