/*
 * Runnable that keeps a target, an argument, a long and an extra object, and makes one deferred
 * call picked by kind. Kind 0 calls the listener's w and kind 1 calls its v, each with the
 * request, the long and the extra. Every other kind calls the static messaging-executor helper
 * with the loader, handler and long. The first constructor takes the kind from the caller. The
 * second always sets kind 2, which lands in the default branch.
 */
package app.camera;

import android.os.Handler;

import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundExecutor;

/** Runs one of several deferred calls that take a long argument, chosen by kind. */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final long longArgument;
    public final Object extra;

    /**
     * The extra is stored as Object and cast only in run, to H.j0_2 for kind 0 or I.r_2 for kind
     * 1. An extra of another type throws ClassCastException at that point, not here.
     */
    public DeferredTask(H.h0_2 target, H.k0_2 argument, long longArgument, H.s0_2 extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.longArgument = longArgument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                H.h0_2 listener = (H.h0_2) this.target;
                H.k0_2 request = (H.k0_2) this.argument;
                H.j0_2 info = (H.j0_2) this.extra;
                listener.w(request, this.longArgument, info);
                return;
            }
            case 1: {
                H.h0_2 listener = (H.h0_2) this.target;
                H.k0_2 request = (H.k0_2) this.argument;
                I.r_2 data = (I.r_2) this.extra;
                listener.v(request, this.longArgument, data);
                return;
            }
            default:
                // Reached by kind 2 from the second constructor and by any other kind not 0 or 1.
                FlutterFirebaseMessagingBackgroundExecutor.a((FlutterFirebaseMessagingBackgroundExecutor) this.target,
                        (FlutterLoader) this.argument, (Handler) this.extra, this.longArgument);
                return;
        }
    }

    public DeferredTask(FlutterFirebaseMessagingBackgroundExecutor target, FlutterLoader argument, Handler extra, long longArgument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.longArgument = longArgument;
    }
}
