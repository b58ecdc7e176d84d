/*
 * Coroutine body that, once run, takes the deferrable surface held in field a of surfaceSource and
 * passes it to surfaceReceiver.a. It never suspends. create copies both references into a fresh
 * instance, and invoke runs that fresh instance, so one launch makes exactly one hand-off.
 */
package app.camera;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Coroutine job that hands the deferrable surface of one object
 * to another.
 */
public final class SurfaceForwardJob extends ub.h_2 implements Cb.p_2 {
    public final z.K_2 surfaceReceiver;
    public final U.h0_2 surfaceSource;

    public SurfaceForwardJob(z.K_2 surfaceReceiver, U.h0_2 surfaceSource, Continuation continuation) {
        super(2, continuation);
        this.surfaceReceiver = surfaceReceiver;
        this.surfaceSource = surfaceSource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SurfaceForwardJob(this.surfaceReceiver, this.surfaceSource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SurfaceForwardJob) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tb.h_2.getCOROUTINE_SUSPENDED();
        // Rethrows a failure carried in the resume value before touching either object.
        ResultKt.throwOnFailure(obj);
        U.i0_2 surface = this.surfaceSource.a;
        // The surface is checked by Db.k_2.d, labelled with its getter name, before it is handed
        // on.
        Db.k_2.d(surface, "getDeferrableSurface(...)");
        this.surfaceReceiver.a(surface);
        return Unit.INSTANCE;
    }
}
