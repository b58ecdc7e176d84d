/*
 * Wraps a LoadCallback so that the single-thread loading executor is shut down as soon as either
 * outcome has been delivered to the wrapped callback. DispatchRunnable kind 0 installs it around
 * the font loader's load call.
 */
package emoji.init;

import util.LoadCallback;

import proxy.ProxyResult;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownExecutorCallback extends LoadCallback {

    public final LoadCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownExecutorCallback(LoadCallback delegate, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = delegate;
        this.executor = threadPoolExecutor;
    }

    @Override // util.LoadCallback
    public final void onFailure(Throwable th) {
        try {
            // Shutdown sits in finally, so the executor stops accepting work even when the
            // delegate throws; tasks already queued still run, as ThreadPoolExecutor.shutdown
            // allows.
            this.delegate.onFailure(th);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override // util.LoadCallback
    public final void onSuccess(ProxyResult result) {
        try {
            // Same order as onFailure: the delegate is told first and the executor is shut down
            // afterwards, even if the delegate throws.
            this.delegate.onSuccess(result);
        } finally {
            this.executor.shutdown();
        }
    }
}
