/*
 * Async transform with two modes chosen by constructor: the (context, count, list) form sets kind
 * 0 and the (context, list, count) form sets kind 1. Each mode returns a ReadFuture over a copied
 * input list, driven by a CombinedTask. Kind 0 checks the completion values of the first count
 * futures against the context's first list and combines on the inline executor. Kind 1 merges the
 * incoming message with the futures through a ResultMerger on the executor held in the context's
 * second slot.
 */
package app.measurement;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import collect.StreamList;
import futures.AsyncTransform;
import futures.CombinedTask;
import futures.CompletionCallable;
import futures.FutureUtils;
import futures.InlineExecutor;
import futures.ReadFuture;
import tasks.ResultMerger;

public final class FutureCombiner implements AsyncTransform {
    public final int kind;
    public final AsyncFunctionAdapter context;
    public final int count;
    public final ArrayList futures;

    public FutureCombiner(AsyncFunctionAdapter context, int count, ArrayList futures) {
        this.kind = 0;
        this.context = context;
        this.count = count;
        this.futures = futures;
    }

    @Override
    public final ListenableFuture apply(Object obj) throws ExecutionException {
        switch (this.kind) {
            case 0:
                {
                    ArrayList arrayList = new ArrayList(this.count);
                    for (int i = 0; i < this.count; i++) {
                        if (((Boolean) FutureUtils.getDone((Future) this.futures.get(i))).booleanValue()) {
                            ((List) this.context.first).get(i).getClass();
                            throw new ClassCastException();
                        }
                    }
                    StreamList A = StreamList.copyOf(arrayList);
                    CompletionCallable callable = new CompletionCallable();
                    InlineExecutor executor = InlineExecutor.INSTANCE;
                    ReadFuture abstractFuture = new ReadFuture(A, true);
                    // Each combined future is wired in a fixed order: construct it over the
                    // inputs, attach the CombinedTask, then call init.
                    abstractFuture.task = new CombinedTask(abstractFuture, callable, executor, 1);
                    abstractFuture.init();
                    return abstractFuture;
                }
            default:
                {
                    // The input must be an AbstractMessage, otherwise this cast throws
                    // ClassCastException.
                    AbstractMessage message = (AbstractMessage) obj;
                    StreamList A2 = StreamList.copyOf(this.futures);
                    ContextCallable a = AsyncUtils.toFuture(new ResultMerger(this.context, message, this.count, this.futures, 3));
                    Object obj3 = this.context.second;
                    ReadFuture abstractFuture2 = new ReadFuture(A2, false);
                    // Unlike kind 0, work runs on whatever executor context.second holds, and the
                    // ReadFuture flag is false rather than true.
                    abstractFuture2.task = new CombinedTask(abstractFuture2, a, (Executor) obj3, 0);
                    abstractFuture2.init();
                    return abstractFuture2;
                }
        }
    }

    public FutureCombiner(AsyncFunctionAdapter context, ArrayList arrayList, int i) {
        this.kind = 1;
        this.context = context;
        this.futures = arrayList;
        this.count = i;
    }
}
