/*
 * Supplies one shared ServiceFlags: the holder wraps a FlagRegistry built with the supplier, and
 * get returns that instance cast to ServiceFlags.
 */
package app.measurement;

import suppliers.InstanceHolder;
import suppliers.ValueSource;

public final class ServiceSupplier implements ValueSource {
    public static final ServiceSupplier instance = new ServiceSupplier();
    public final InstanceHolder factory;

    public ServiceSupplier() {
        FlagRegistry flagRegistry = new FlagRegistry();
        this.factory = new InstanceHolder(flagRegistry);
    }

    @Override
    public final Object get() {
        return (ServiceFlags) this.factory.instance;
    }
}
