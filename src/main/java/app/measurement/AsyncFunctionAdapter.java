/*
 * Adapts several asynchronous steps to one AsyncTransform, choosing the behaviour by kind and
 * casting its two captured objects to match that kind. Kind 0 starts a sync task. Kind 1 builds a
 * chain of futures over a store snapshot. Kind 2 writes a value to a URI store. Any other kind
 * wraps another transform so that it runs with a captured Transport installed. Kind 1 nests kind 3
 * adapters around its stages, so each stage runs under the Transport that was current when the
 * chain was built.
 */
package app.measurement;

import android.net.Uri;

import app.common.Errors;
import app.concurrent.AsyncTransform;
import app.concurrent.CatchingFuture;
import app.concurrent.CatchingFutureBase;
import app.concurrent.ChainedFuture;
import app.concurrent.FutureUtils;
import app.concurrent.InlineExecutor;
import app.concurrent.PendingFuture;
import app.executors.ExecutorWrappers;
import app.functional.FallbackFunction;
import app.storage.UriStore;
import app.util.FileSink;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class AsyncFunctionAdapter implements AsyncTransform {
    /**
     * Selects the branch in both apply and toString, and decides which types first and second are
     * cast to.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public AsyncFunctionAdapter(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final ListenableFuture apply(Object o) throws IOException, ExecutionException {
        switch (kind) {
            // Ignores the incoming value and returns the future of a task that the manager's task
            // factory creates for a SyncCall over the request.
            case 0: {
                SyncManager manager = (SyncManager) first;
                SyncRequest request = (SyncRequest) second;
                Void v = (Void) o;
                return ((TaskFactory) manager.taskFactory.get()).createTask(new SyncCall(manager, request));
            }
            case 1: {
                List inputs = (List) first;
                StoreHandle store = (StoreHandle) o;
                int size = inputs.size();
                ArrayList list = new ArrayList<>(size);
                Iterator iterator = inputs.iterator();
                if (iterator.hasNext()) {
                    throw Errors.unexpectedElement(iterator);
                }
                FutureCombiner combiner = new FutureCombiner(this, list, size);
                int flags = AsyncUtils.DEFAULT_FLAGS;
                Transport transport = Sessions.current();
                // Wraps the combiner in a kind 3 adapter, so it runs under the Transport read just
                // above.
                AsyncFunctionAdapter propagating = new AsyncFunctionAdapter(transport, combiner, 3);
                InlineExecutor executor = InlineExecutor.INSTANCE;
                // The chain starts from the store backend's snapshot. That future feeds the
                // StoreOperation, the resulting chained future is given to a CatchingFuture with a
                // FallbackFunction, and that future's result then feeds resultCombiner.
                ListenableFuture future = FutureUtils.adapt(store.owner.backend.snapshot());
                StoreOperation operation = new StoreOperation(store, propagating, executor, 2);
                Transport operationTransport = Sessions.current();
                ChainedFuture chained = FutureUtils.chainAsync(future, new AsyncFunctionAdapter(operationTransport, operation, 3), executor);
                FallbackFunction fallback = new FallbackFunction();
                int mode = CatchingFutureBase.DEFAULT_MODE;
                CatchingFuture catching = new CatchingFuture(chained, fallback);
                // Registers the catching future as a listener on the chained one, through the
                // shared InlineExecutor instance wrapped by ExecutorWrappers.
                chained.attachListener(catching, ExecutorWrappers.wrap(executor, catching));
                FutureCombiner resultCombiner = new FutureCombiner(this, size, list);
                Transport resultTransport = Sessions.current();
                return FutureUtils.chainAsync(catching, new AsyncFunctionAdapter(resultTransport, resultCombiner, 3), executor);
            }
            // Writes the input to the Uri taken from uriFuture, records pending under the store's
            // lock, and returns a future already completed with the same input.
            case 2: {
                UriStore uriStore = (UriStore) first;
                PendingFuture pending = (PendingFuture) second;
                // The write comes before pending is set, so if write throws IOException, pending
                // keeps its old value.
                uriStore.write((Uri) FutureUtils.getDoneValue((ListenableFuture) uriStore.uriFuture), o);
                synchronized (uriStore.lock) {
                    uriStore.pending = pending;
                }
                return FutureUtils.completed(o);
            }
            default: {
                // Runs the wrapped function with the captured transport installed.
                Transport transport = (Transport) first;
                FileSink.checkNotNull(transport);
                Params params = Sessions.params();
                // swap returns the Transport it replaces. That Transport is put back on every exit
                // path, so the captured one does not stay installed after apply returns.
                Transport previous = Sessions.swap(params, transport);
                AsyncTransform function = (AsyncTransform) second;
                ListenableFuture future;
                try {
                    future = function.apply(o);
                    // A null result becomes an IllegalStateException inside the try, so it is also
                    // recorded, and the previous transport is restored before the exception
                    // propagates.
                    if (future == null) {
                        throw new IllegalStateException("AsyncFunction should return a ListenableFuture instead of null.");
                    }
                } catch (Throwable e) {
                    // The finally block restores the previous transport whether record or the
                    // rethrow ends the block. The original throwable is rethrown unchanged.
                    try {
                        ThrowableTraceRecorder.record(e);
                        throw e;
                    } finally {
                        Sessions.swap(params, previous);
                    }
                }
                // On success the previous transport is restored before the future is handed back
                // to the caller.
                Sessions.swap(params, previous);
                return future;
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 3: {
                AsyncTransform function = (AsyncTransform) second;
                int length = function.toString().length();
                // A capacity of 14 covers the 13 characters of "propagating=[" plus the closing
                // bracket. A function whose toString is "f" gives 15, which is exactly the final
                // length.
                return new StringBuilder(length + 14).append("propagating=[").append(function).append("]").toString();
            }
            default:
                // Other kinds use Object's form of class name and hash code.
                return super.toString();
        }
    }
}
