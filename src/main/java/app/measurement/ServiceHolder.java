/*
 * Keeps one process-wide AppMeasurementServiceImpl behind a LazyValue, built in the static
 * initializer, and hands it out through get; preload only calls get early.
 */
package app.measurement;

import util.LazyValue;
import util.Provider2;

public final class ServiceHolder implements Provider2 {
    public static final ServiceHolder INSTANCE;
    public final LazyValue lazyService;

    static {
        ServiceHolder serviceHolder = new ServiceHolder();
        INSTANCE = serviceHolder;
    }

    public ServiceHolder() {
        AppMeasurementServiceImpl serviceImpl = new AppMeasurementServiceImpl();
        lazyService = new LazyValue(serviceImpl);
    }

    /** Resolves the shared service instance ahead of first use. */
    public static void preload() {
        INSTANCE.get();
    }

    @Override
    public final AppMeasurementService get() {
        // The cast fails at runtime if the lazy value yields anything but an
        // AppMeasurementService.
        return (AppMeasurementService) lazyService.value;
    }
}
