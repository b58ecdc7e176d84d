/*
 * Checks MainActivity under Robolectric. A start ends in System.exit(0) and leaves the activity
 * finishing. The process probes flag a frida-server process only while it runs. The engine's
 * channels answer x9 and x10 only on sys.sec.bridge, and onDestroy removes the bridge. The static
 * listener map in A6.g_2 is shared by all tests, so it is emptied before each one.
 */
package com.elrolia.qbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.discovery.WearBridge;

import com.elrolia.qbank.security.DebuggerDetection;
import com.elrolia.qbank.security.FridaDetection;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wearable.ClientFactory;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Thrown from checkExit so that System.exit unwinds back into the test carrying its status,
     * instead of ending the test JVM.
     */
    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    @Before
    public void clearListeners() {
        A6.g_2.phoneListeners.clear();
    }

    @Test
    @SuppressWarnings("removal")
    public void startRunsTheChecksAndEndsAtTheHashCheck() {
        // Allows every permission but turns any exit into ExitCalled; the finally block removes
        // the manager so later code can exit normally again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        try {
            // onCreate is called on an activity that was only built, so the test sees the exit
            // raised by the start's checks; returning normally fails the test.
            activity.onCreate(null);
            fail("the hash check passed");
        } catch (ExitCalled e) {
            assertEquals(0, e.status);
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        // The check ends the start before the bridge is registered as a listener.
        assertTrue(A6.g_2.phoneListeners.isEmpty());
    }

    @Test
    public void securityChecksSeeAFridaServerOnlyWhileItRuns() throws Exception {
        assertFalse(FridaDetection.INSTANCE.isFridaProcessRunning());
        assertFalse(FridaDetection.INSTANCE.isFridaDetected());
        assertFalse(DebuggerDetection.INSTANCE.checkTracerPid());
        // With sh -c, the word after the script becomes the shell's $0, so a process that sleeps
        // for 30 seconds shows up named frida-server; destroy stops it even when the assertion
        // fails.
        Process server = new ProcessBuilder("sh", "-c", "sleep 30", "frida-server").start();
        try {
            assertTrue(FridaDetection.INSTANCE.isFridaProcessRunning());
        } finally {
            server.destroy();
        }
    }

    @Test
    public void configureFlutterEngineBindsTheFourChannels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        FlutterEngine engine = new FlutterEngine(activity);
        activity.configureFlutterEngine(engine);
        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();

        assertEquals(Boolean.FALSE, call(messenger, "sys.sec.bridge", "x9").value);
        assertEquals("", call(messenger, "sys.sec.bridge", "x10").value);
        assertTrue(call(messenger, "sys.sec.bridge", "other").notImplemented);
        assertTrue(call(messenger, "com.elrolia.qbank/system", "x9").notImplemented);
        assertTrue(call(messenger, "xti22.elrolia.co/itsaazSdk", "x9").notImplemented);
        assertTrue(call(messenger, "com.elrolia.qbank/wearable", "unknownMethod").notImplemented);
        assertTrue(activity.wearableBridge.getValue().channel != null);
    }

    @Test
    public void onDestroyUnregistersTheBridge() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        WearBridge bridge = activity.wearableBridge.getValue();
        ClientFactory.getClient(activity).addListener(bridge);
        assertFalse(A6.g_2.phoneListeners.isEmpty());
        activity.onDestroy();
        assertTrue(A6.g_2.phoneListeners.isEmpty());
    }

    /**
     * Does not wait for the answer: callers read its fields at once, so they expect handlers that
     * answer during callFromDart itself, as ChannelRouter does.
     */
    private static Reply call(BinaryMessenger messenger, String channel, String method) {
        Reply reply = new Reply();
        messenger.callFromDart(channel, new MethodCall(method, null), reply);
        return reply;
    }
}
