/*
 * Provider with two behaviours, chosen by kind. Kind 0 wraps its source list of file stores in a
 * new FileStoreRegistry. Other kinds start an asynchronous fetch for the source SnapshotStore. The
 * fetch makes a remote call through the FlagClient, falls back through ErrorFallback on
 * RemoteCallException, then applies MappingFunction kind 2 to write the returned config to disk,
 * with every stage running on the store's executor.
 */
package app.measurement;

import com.google.common.util.concurrent.ListenableFuture;

import base.Provider2;
import concurrent.CatchingFuture;
import concurrent.CatchingFutureBase;
import concurrent.TaskExecutor;
import concurrent.TransformFuture;
import concurrent.TransformFutureBase;
import executor.ExecutorWrappers;
import feature.ApiFeature;
import remote.Client;
import task.CallBuilder;

import java.util.ArrayList;

public final class SupplierFactory implements Provider2 {
    public final int kind;
    public final Object source;

    public SupplierFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        if(kind == 0) {
            Object lock = FlagRuntime.LOCK;
            return new FileStoreRegistry((ArrayList) source);
        } else {
            SnapshotStore observer = (SnapshotStore) source;
            TaskExecutor executor = (TaskExecutor) observer.executorProvider.get();
            // The executor and client are dereferenced first, so a null from either provider fails
            // before any remote call is made.
            executor.getClass();
            FlagClient wrapper = (FlagClient) observer.clientProvider.get();
            wrapper.getClass();
            Client client = wrapper.client;
            CallBuilder callBuilder = CallBuilder.create();
            callBuilder.call = new Adapter(client, 8);
            callBuilder.features = new ApiFeature[] {Features.DEFAULT};
            callBuilder.enabled = false;
            ListenableFuture callFuture = FlagClient.toFuture(client.execute(0, callBuilder.build()));
            ErrorFallback exceptionConverter = ErrorFallback.DEFAULT;
            int i = CatchingFutureBase.MODE;

            CatchingFuture intermediateFuture = new CatchingFuture(callFuture, RemoteCallException.class, exceptionConverter);
            // Each stage registers as a listener on the previous future, so the chain runs in
            // order: remote call, error conversion, disk write, then the CompletionRunnable.
            callFuture.addListener(intermediateFuture, ExecutorWrappers.wrap(executor, intermediateFuture));
            MappingFunction mapper = new MappingFunction(observer, 2);
            int k = TransformFutureBase.MODE;

            TransformFuture transformFuture = new TransformFuture(intermediateFuture, mapper);
            intermediateFuture.addListener(transformFuture, ExecutorWrappers.wrap(executor, transformFuture));

            CompletionRunnable throwableConsumer = new CompletionRunnable(transformFuture, 4);

            transformFuture.addListener(throwableConsumer, executor);
            return transformFuture;
        }
    }
}
