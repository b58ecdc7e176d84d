/*
 * Executor that routes each runnable to a target picked by kind. Kind 0 wraps it with the
 * CameraThreads in an Aa.a_2 and runs it through that object's serialExecutor. Kinds 1 to 3 pass
 * it to ParsingReader.a, W1.d.w or W1.F_2.c. Any other kind posts it to a Handler.
 */
package app.camera;

import android.os.Handler;

import java.util.concurrent.Executor;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.ParsingReader;

/**
 * Executor that hands each runnable on according to its kind: to the camera
 * threads' serial executor, or to one of several other targets.
 */
public final class ThreadExecutor implements Executor {
    public final int kind;
    public final Object target;

    public ThreadExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0: {
                CameraThreads threads = (CameraThreads) this.target;
                // CameraThreads builds its mainExecutor with kind 0 and wraps it in the dispatcher
                // behind dispatchScope, so coroutine work launched there goes through this branch.
                threads.serialExecutor.execute(new Aa.a_2(threads, runnable, 6));
                break;
            }
            case 1:
                ParsingReader.a((Metadata) this.target, runnable);
                break;
            case 2:
                ((W1.d) this.target).w(runnable);
                break;
            case 3:
                ((W1.F_2) this.target).c(runnable);
                break;
            default:
                ((Handler) this.target).post(runnable);
                break;
        }
    }
}
