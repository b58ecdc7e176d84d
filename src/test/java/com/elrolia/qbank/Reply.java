/*
 * Collects the answer to one method call; each callback writes its fields before setting done, and
 * until runs the Robolectric main looper so that answers posted to the main thread arrive.
 */
package com.elrolia.qbank;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

/** Records the answer to one method call, and waits for it while running the main looper. */
final class Reply implements MethodChannel.Result {
    /**
     * Volatile so that a polling test thread sees writes made on the thread that answers.
     */
    volatile boolean done;
    volatile Object value;
    volatile String errorCode;
    volatile String errorMessage;
    volatile boolean notImplemented;

    @Override
    public void success(Object result) {
        value = result;
        done = true;
    }

    @Override
    public void error(String code, String message, Object details) {
        errorCode = code;
        errorMessage = message;
        done = true;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
        done = true;
    }

    Reply await() {
        assertTrue("no answer", Reply.until(() -> done));
        return this;
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    static boolean until(java.util.function.BooleanSupplier condition) {
        // Each pass runs the tasks due on the main looper, then checks the condition, then sleeps
        // 10 ms so background work can move on; after 20000 ms it gives up and returns false.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }
}
