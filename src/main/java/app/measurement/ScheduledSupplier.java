/*
 * Value source that derives its result from another source: kind 0 unwraps a ValueBox into a
 * ConfigResult, and any other kind schedules a delayed task on a supplied executor and returns a
 * handle to it.
 */
package app.measurement;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import futures.ScheduledService;
import futures.ScheduledServiceDecorator;
import futures.ScheduledTask;
import futures.TrustedTask;
import suppliers.ValueBox;
import suppliers.ValueSource;

public final class ScheduledSupplier implements ValueSource {
    public final int kind;
    public final ValueSource source;

    public ScheduledSupplier(ValueSource source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                {
                    Object runtimeDefaults = AppRuntime.defaults;
                    return (ConfigResult) ((ValueBox) this.source.get()).value();
                }
            default:
                {
                    ScheduledService scheduledService = (ScheduledService) this.source.get();
                    scheduledService.getClass();
                    InitCallable callable = InitCallable.versionInstance;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // The source must supply a ScheduledServiceDecorator or this cast fails;
                    // scheduling goes straight to its wrapped delegate.
                    ScheduledServiceDecorator decorator = (ScheduledServiceDecorator) scheduledService;
                    TrustedTask task = new TrustedTask(callable);
                    // The task runs after 10000 ms, and the returned ScheduledTask pairs it with
                    // its future.
                    ScheduledFuture future = decorator.delegate.schedule(task, 10000L, unit);
                    return new ScheduledTask(task, future);
                }
        }
    }
}
