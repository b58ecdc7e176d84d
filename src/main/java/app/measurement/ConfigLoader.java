/*
 * Loads one app's configuration result from a ConfigStore, caches it, and queues follow-up
 * LoaderTasks on the runtime's executor depending on what was read. getResult is the read path:
 * the first load happens under a lock, and later calls return the volatile cached value without
 * locking. fetchConfig is the network path. It sends a request keyed by the store's app id, maps
 * the reply, and chains it through a FallbackTask on the runtime executor to a ZipBuilder listener
 * bound to this loader.
 */
package app.measurement;

import android.content.Context;
import android.os.StrictMode;

import api.ApiClient;
import collect.ImmutableSeq;
import collect.RegularSeq;
import configstore.ConfigStore;
import executors.ExecutorUtil;
import futures.AbstractMappedFuture;
import futures.DelegatingService;
import futures.FutureUtils;
import futures.InlineExecutor;
import futures.MappedFuture;
import futures.ObservableFuture;
import futures.ScheduledService;
import requests.RequestBuilder;
import notify.proxy.Context2;
import status.StatusInfo;

public final class ConfigLoader {

    public static final Encoder defaultSettings = new Encoder(13);
    public static final LoaderOptions defaultOptions;

    static {
        ExecutorHolder instance = ExecutorHolder.contextFunction;
        int characteristics = ImmutableSeq.CHARACTERISTICS;
        RegularSeq empty = RegularSeq.EMPTY;
        defaultOptions = new LoaderOptions(instance, false, empty);
    }

    public final AppRuntime runtime;
    public final String appId;
    public final String appName;
    public final boolean enabled;
    public final ImmutableSeq options;
    /**
     * Written only inside the synchronized block of getResult; volatile so the unlocked fast-path
     * read sees a fully published value.
     */
    public volatile Context2 cachedResult;
    public final Encoder cache;
    public final ConfigStore storage;

    public ConfigLoader(AppRuntime runtime, LoaderOptions options) {
        this.runtime = runtime;
        Context context = runtime.context;
        String appId = options.appId;
        // When options carry no app id, it is computed from the context once and written back into
        // the shared options, so later loaders built from the same options skip the function.
        if (appId == null) {
            appId = (String) options.appIdFunction.apply(context);
            options.appId = appId;
        }
        this.appId = appId;
        this.appName = "";
        this.enabled = options.enabled;
        this.options = options.features;
        this.cachedResult = null;
        this.cache = new Encoder(14);
        this.storage = new ConfigStore(runtime, this.appId);
    }

    public final Context2 getResult() {
        Context2 cached = this.cachedResult;
        // Double-checked locking: the field is re-read under the lock so two threads racing past
        // the first null check read the store only once.
        if (cached == null) {
            Context2 loaded;
            synchronized (this) {
                loaded = this.cachedResult;
                if (loaded == null) {
                    // Disk writes are permitted only around the store read; the finally restores
                    // the previous policy even if read throws.
                    StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
                    try {
                        loaded = this.storage.read();
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskWrites);
                    }
                    int code = ((StatusInfo) loaded.status).code - 2;
                    // Subtracting 2 means status codes 17 and 18 skip all task scheduling; for
                    // example code 17 gives 15 and goes straight to the caching check.
                    if (code != 15 && code != 16) {
                        AppRuntime runtime = this.runtime;
                        runtime.startup.await();
                        // With loading disabled, no override and an empty token, only LoaderTask
                        // kind 0 is queued and the caller gets the default snapshot paired with
                        // the stored status.
                        if (!this.enabled && !this.storage.hasOverride() && ((String) loaded.token).isEmpty()) {
                            ScheduledService executor = runtime.executor();
                            LoaderTask task = new LoaderTask(this, 0);
                            ((DelegatingService) executor).execute(task);
                            ConfigSnapshot snapshot = ConfigSnapshot.defaultInstance();
                            StatusInfo statusInfo = (StatusInfo) loaded.status;
                            loaded = new Context2(snapshot, statusInfo);
                        } else {
                            ScheduledService executor = runtime.executor();
                            LoaderTask task = new LoaderTask(this, 3);
                            ((DelegatingService) executor).execute(task);
                            // The stored payload is registered with this loader's features and app
                            // id before any conditional tasks are queued.
                            runtime.registry.register((ConfigPayload) loaded.payload, this.options, this.appId);
                            if (!this.appName.equals("")) {
                                ScheduledService appNameExecutor = runtime.executor();
                                LoaderTask task1 = new LoaderTask(this, 1);
                                ((DelegatingService) appNameExecutor).execute(task1);
                            }
                            if (this.storage.hasOverride()) {
                                ScheduledService executor1 = runtime.executor();
                                LoaderTask task2 = new LoaderTask(this, 2);
                                ((DelegatingService) executor1).execute(task2);
                            }
                        }
                    }
                    // A result is cached unless loading is enabled and the status code is 17; in
                    // that one case every call reads the store again.
                    if (!this.enabled || ((StatusInfo) loaded.status).code != 17) {
                        this.cachedResult = loaded;
                    }
                }
            }
            return loaded;
        }
        return cached;
    }

    public final void fetchConfig() {
        ConfigStore store = this.storage;
        AppRuntime storeRuntime = (AppRuntime) store.runtime;
        TaskFactory factory = (TaskFactory) storeRuntime.taskFactory.get();
        String id = (String) store.appId;
        // These getClass calls act as null checks on the factory and the id.
        factory.getClass();
        id.getClass();
        ApiClient client = factory.client;
        RequestBuilder builder = RequestBuilder.newBuilder();
        builder.handler = new RequestKey(id, 1);
        ObservableFuture source = TaskFactory.toFuture(client.call(0, builder.build()).continueWith(InlineExecutor.INSTANCE, new ResultFunction(12)));
        ExecutorHolder resultFunction = ExecutorHolder.resultFunction;
        ScheduledService storeExecutor = storeRuntime.executor();
        int flags = AbstractMappedFuture.DEFAULT_FLAGS;
        MappedFuture receiver = new MappedFuture(source, resultFunction);
        // The mapped future listens on the source and runs its step on the store runtime's
        // executor.
        source.addListener(receiver, ExecutorUtil.wrap(storeExecutor, receiver));
        FallbackTask fallback = new FallbackTask(store, 1);
        AppRuntime current = this.runtime;
        FutureUtils.transform(receiver, fallback, current.executor()).addListener(new ZipBuilder(this, receiver, 1), current.executor());
    }
}
