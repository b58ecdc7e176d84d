/*
 * Runnable that handles a finished TransformFuture for a ConfigLoader in one of two modes. Mode 0
 * only waits for the future. Other modes wrap the resulting Record in a Context2. That context
 * becomes the loader's cached result if the loader is enabled or nothing is cached yet; otherwise
 * its flags are compared with the cached flags, and a difference calls the update listener. When
 * the loader is enabled, an asynchronous commit of the record's title follows, and a failed commit
 * is logged by MappingFunction kind 0.
 */
package app.measurement;

import com.google.common.util.concurrent.ListenableFuture;

import collect.Comparisons;
import collect.FlagMap;
import concurrent.CatchingFuture;
import concurrent.CatchingFutureBase;
import concurrent.FutureResults;
import concurrent.TaskExecutor;
import concurrent.TransformFuture;
import executor.ExecutorWrappers;
import model.IntTriple;
import notify.proxy.Context2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResultHandlerTask
        implements Runnable {
    public final int mode;
    public final ConfigLoader owner;
    public final TransformFuture future;
    public ResultHandlerTask(ConfigLoader owner, TransformFuture future, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.future = future;
    }

    @Override
    public final void run() {
        if(mode == 0) {
            ConfigLoader owner = this.owner;
            TransformFuture future = this.future;
            try {
                FutureResults.awaitResult(future);
            } catch (Exception e) {
                int length = String.valueOf(owner.appId).length();
                new StringBuilder(length + 73);
            }
        } else {
            final ConfigLoader owner = this.owner;
            final TransformFuture future = this.future;
            Throwable error;

            try {
                final Record record = (Record) FutureResults.awaitResult(future);
                IntTriple variant = new IntTriple(6, 2, 4);
                final Context2 context = new Context2(record, variant);
                boolean enabled = owner.enabled;

                // Stores the first result, or compares a later one with the cached result.
                update: {
                    Context2 cachedResult;
                    compare: {
                        // Double-checked read: a disabled loader with a result already cached
                        // skips the lock, and the recheck inside the lock stops two racing threads
                        // from both storing a first result.
                        if (enabled || (cachedResult = owner.cachedResult) == null) {
                            synchronized (owner) {
                                if (!enabled) {
                                    cachedResult = owner.cachedResult;
                                    if (cachedResult != null) {
                                        break compare;
                                    }
                                }
                                // An enabled loader overwrites the cached result every time; each
                                // store also increments the cache counter.
                                owner.cachedResult = context;
                                ((AtomicInteger) owner.cache.counter).incrementAndGet();
                                break update;
                            }
                        }
                    }
                    FlagMap cachedFlags = (FlagMap) cachedResult.flags;
                    FlagMap updatedFlags = (FlagMap) context.flags;
                    cachedFlags.getClass();
                    // A change in flags notifies the listener, if the provider gives one, and
                    // returns without committing.
                    if (!Comparisons.equal(cachedFlags, updatedFlags)) {
                        UpdateListener listener = (UpdateListener) owner.runtime.listenerProvider.get();
                        if (listener != null) {
                            listener.onUpdate();
                        }
                        return;
                    }
                }

                // Reached after a store, or when a disabled loader's flags match the cached ones;
                // the commit runs only if the loader is enabled at this moment.
                if (owner.enabled) {
                    FlagRuntime runtime = owner.runtime;
                    FlagClient instance = (FlagClient) runtime.clientProvider.get();
                    String title = record.getTitle();
                    instance.getClass();
                    title.getClass();
                    ListenableFuture call = FlagClient.toFuture(instance.client.commit(title));
                    MappingFunction func = new MappingFunction(owner, 0);
                    TaskExecutor executor = runtime.executor();
                    int i = CatchingFutureBase.MODE;
                    // A commit failure of any Throwable type goes to MappingFunction kind 0, which
                    // logs a warning with the app id.
                    CatchingFuture callback = new CatchingFuture(call, Throwable.class, func);
                    call.addListener(callback, ExecutorWrappers.wrap(executor, callback));
                }
                return;
            } catch (ExecutionException e) {
                error = e;
            } catch(CancellationException e) {
                error = e;
            }
            if(!(error.getCause() instanceof SecurityException)) {
                int length = String.valueOf(owner.appId).length();
                new StringBuilder(length + 64);
            }
        }
    }
}
