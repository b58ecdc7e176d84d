/*
 * Bundles the executors and coroutine scope used by the camera code. The constructor wraps the
 * background executor in serialExecutor and builds a kind-0 ThreadExecutor over this object as
 * mainExecutor. It then creates dispatchScope from the camera scope's context plus Pb.E_2.c() and
 * a dispatcher on mainExecutor. CameraController launches its jobs on dispatchScope.
 */
package app.camera;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CameraThreads {

    public final Ub.d scope;

    public final Executor executor;

    public final Y.j_2 serialExecutor;

    /**
     * Created here but not read or written in this class.
     */
    public final ThreadLocal<Object> threadLocalState;

    public final ThreadExecutor mainExecutor;

    public final Ub.d dispatchScope;

    public CameraThreads(Ub.d cameraScope, Executor executor, Pb.a0_2 dispatcher) {
        Db.k_2.e(executor, "backgroundExecutor");
        this.scope = cameraScope;
        this.executor = executor;
        new Handler(Looper.getMainLooper());
        this.serialExecutor = new Y.j_2(executor);
        this.threadLocalState = new ThreadLocal<>();
        this.mainExecutor = new ThreadExecutor(this, 0);
        Pb.a0_2 serialDispatcher = new Pb.a0_2(this.mainExecutor);
        this.dispatchScope = Pb.E_2.b(cameraScope.a.B(Pb.E_2.c()).B(serialDispatcher));
    }
}
