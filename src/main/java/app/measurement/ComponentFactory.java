/*
 * Builds one of three objects on demand, picked by the integer type given at construction, and
 * builds a new one on every get() call. Type 0 assembles a FlagRuntime from a ComponentBuilder. It
 * fills each empty slot with a default: the shared cache provider, a memoized type-1 factory for
 * the client, builder-backed providers for the event bus and config handler, and a memoized
 * registry over an app file store and a plain file store. Type 1 wraps a RemoteClient, built with
 * the default handler, options and settings, in a FlagClient. Any other type delegates to
 * StoreFactory.create.
 */
package app.measurement;

import android.content.Context;

import api.ApiSpec;
import base.Provider2;
import components.ComponentBuilder;
import provider.Memoizer;
import remote.OptionSets;
import remote.Options;
import remote.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentFactory implements Provider2 {
    public final int type;
    public final Context context;

    public ComponentFactory(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object get() {
        if(type == 0) {
            Object lock = FlagRuntime.LOCK;

            final ComponentBuilder builder = new ComponentBuilder(8);
            builder.context = context;
            // Dereferences the context so that a null context fails here with a
            // NullPointerException instead of later inside the runtime.
            context.getClass();

            if (builder.cacheProvider == null) {
                builder.cacheProvider = FlagRuntime.DEFAULT_CACHE_PROVIDER;
            }

            if (builder.clientProvider == null) {
                Context builderContext = (Context) builder.context;
                // The client slot reuses this same class with type 1, wrapped in Memoizer.memoize,
                // so no client is built until the runtime asks for one.
                builder.clientProvider = Memoizer.memoize(new ComponentFactory(builderContext, 1));
            }

            if (builder.eventBus == null) {
                builder.eventBus = new BuilderProvider(builder, 1);
            }

            if (builder.memoryStore == null) {
                Context builderContext = (Context) builder.context;
                ArrayList stores = new ArrayList<>();
                Adapter adapter = new Adapter(builderContext);
                AppFileStore appStore = new AppFileStore(adapter);
                new ConcurrentHashMap<>();
                // Both stores go into one list, in this order; SupplierFactory kind 0 turns that
                // list into a FileStoreRegistry each time it is asked.
                Collections.addAll(stores, new FileStore[]{appStore, new PlainFileStore()});
                builder.memoryStore = Memoizer.memoize(new SupplierFactory(stores, 0));
            }

            if (builder.configHandler == null) {
                builder.configHandler = new BuilderProvider(builder, 0);
            }

            return new FlagRuntime((Context) builder.context, (Provider2) builder.cacheProvider, (Provider2) builder.clientProvider, (BuilderProvider) builder.eventBus, (Provider2) builder.memoryStore, (BuilderProvider) builder.configHandler);

        } else if(type == 1) {
            Object lock = FlagRuntime.LOCK;
            Settings variant = Settings.DEFAULT;
            final ApiSpec handler = Handlers.DEFAULT;
            Options config = OptionSets.DEFAULT;
            RemoteClient builder = new RemoteClient(context, null, handler, config, variant);
            return new FlagClient(builder);
        } else {
            Object lock = SharedState.lock;
            return StoreFactory.create(context);
        }
    }
}
