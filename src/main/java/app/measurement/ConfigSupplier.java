/*
 * Supplies one shared ConfigFlags: the holder is built once per supplier around a
 * MeasurementFlags3, and each get returns the holder's instance cast to ConfigFlags.
 */
package app.measurement;

import suppliers.InstanceHolder;
import suppliers.ValueSource;

public final class ConfigSupplier implements ValueSource {

    public static final ConfigSupplier instance = new ConfigSupplier();
    public final InstanceHolder factory;

    public ConfigSupplier() {
        MeasurementFlags3 measurementFlags = new MeasurementFlags3();
        this.factory = new InstanceHolder(measurementFlags);
    }

    @Override
    public final Object get() {
        return (ConfigFlags) this.factory.instance;
    }
}
