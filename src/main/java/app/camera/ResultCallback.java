/*
 * Completion handler that receives the outcome of a capture request as a Throwable, null meaning
 * success. An O.n0_2 failure with code 3 launches a RetryJob for the same request and session on
 * the scope's dispatch scope, and leaves the result open. Every other outcome is copied into the
 * request's result: a cancellation, another failure, or the deferred's value.
 */
package app.camera;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

/**
 * Completion handler that retries a request after a failure with code 3,
 * and otherwise forwards the outcome to the request's result.
 */
public final class ResultCallback implements Cb.l_2 {
    public final CameraScope scope;
    public final Pb.H_2 deferred;
    public final CaptureRequestInfo request;
    public final RequestFactory session;

    public ResultCallback(CameraScope scope, Pb.H_2 deferred, CaptureRequestInfo request, RequestFactory session) {
        this.scope = scope;
        this.deferred = deferred;
        this.request = request;
        this.session = session;
    }

    @Override
    public final Object a(Object obj) {
        Throwable th = (Throwable) obj;
        // Only code 3 retries; any other code falls through and fails the result.
        if ((th instanceof O.n0_2) && ((O.n0_2) th).a == 3) {
            Pb.E_2.t(this.scope.threads.dispatchScope, null, null, new RetryJob(this.scope, this.session, this.request, null), 3);
        } else {
            Pb.r_2 destination = this.request.result;
            Db.k_2.e(this.deferred, "<this>");
            Db.k_2.e(destination, "destination");
            if (th != null) {
                // A cancellation is passed through y to keep its cancelling meaning, while other
                // failures complete the result exceptionally through f0.
                if (th instanceof CancellationException) {
                    ((Pb.r0_2) destination).y((CancellationException) th);
                } else {
                    ((Pb.s_2) destination).f0(th);
                }
            } else {
                ((Pb.s_2) destination).S(this.deferred.c());
            }
        }
        return Unit.INSTANCE;
    }
}
