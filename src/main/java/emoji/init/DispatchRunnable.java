/*
 * Bundles deferred actions of the wear bridge into one Runnable. A constructor stores an integer
 * kind and three untyped values, and run() switches on kind, casts the values to the types that
 * branch expects and performs the action on whatever thread runs it: kind 27 answers a Flutter
 * result with the watch ABI, kind 28 tells Dart that a watch reported its install status. Nothing
 * is checked at construction, so values of the wrong type fail with ClassCastException only inside
 * run(). Any kind without its own case does nothing.
 */
package emoji.init;

import app.discovery.WearBridge;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.MapsKt;

// Runs one of several deferred actions; kind selects which one and how the three values are read.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 27 and 28 have their own cases.
     */
    public final int kind;
    /**
     * The first value; kind 28 acts on it, and kind 27 stores a kotlin Result value here.
     */
    public final Object subject;
    public final Object argument;
    public final Object payload;

    /**
     * General constructor that stores the values exactly as given, so the caller must pair each
     * kind with values of the types that branch casts to.
     */
    public DispatchRunnable(Object subject, Object argument, Object payload, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no branch falls through into the next one.
        switch (this.kind) {
            case 27:
                Object outcome = this.subject;
                MethodChannel.Result channelResult = (MethodChannel.Result) this.argument;
                String abi = (String) this.payload;
                // On success the reply is the payload string, not the value held inside the
                // Result; on failure the error carries the exception's message, or null when none
                // can be taken.
                if (!(outcome instanceof Result.Failure)) {
                    channelResult.success(abi);
                    return;
                }
                Throwable failure = ((Result.Failure) outcome).exception;
                channelResult.error("ABI_QUERY_FAILED", failure != null ? failure.getMessage() : null, null);
                return;
            case 28:
                WearBridge wearBridge = (WearBridge) this.subject;
                B6.i0_2 event = (B6.i0_2) this.argument;
                String status = (String) this.payload;
                MethodChannel methodChannel = wearBridge.channel;
                // With no channel the status change is dropped; otherwise the node id from the
                // message event and the status are sent as a two-entry map.
                if (methodChannel != null) {
                    methodChannel.invokeMethod("onInstallStatusChanged", MapsKt.mapOf(new Pair("nodeId", event.d), new Pair("status", status)));
                    return;
                }
                return;
        }
    }
}
