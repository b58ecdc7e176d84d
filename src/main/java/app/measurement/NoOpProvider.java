/*
 * PluginContext subclass with one shared instance, created in the static initializer, that
 * describes itself as "No-op Provider".
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoOpProvider extends PluginContext {
    public static final NoOpProvider INSTANCE;

    static {
        NoOpProvider provider = new NoOpProvider();
        new AtomicBoolean();
        INSTANCE = provider;
    }

    @Override
    public final String toString() {
        return "No-op Provider";
    }
}
