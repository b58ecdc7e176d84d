/*
 * Value source whose kind selects what get produces: kind 0 builds a scheduled executor, and any
 * other kind reports whether this process is in the cached importance band. The two shared
 * instances cover kinds 0 and 1.
 */
package app.measurement;

import android.app.ActivityManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import futures.ScheduledService;
import futures.ScheduledServiceDecorator;
import suppliers.ValueSource;

public final class ExecutorSupplier implements ValueSource {
    public static final ExecutorSupplier executorInstance = new ExecutorSupplier(0);
    public static final ExecutorSupplier memoryInstance = new ExecutorSupplier(1);
    public final int kind;

    public ExecutorSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                {
                    // Reading this static field initializes AppRuntime, if that has not happened
                    // yet, before the executor is built.
                    Object runtimeDefaults = AppRuntime.defaults;
                    // A new single-thread executor is created on every get call, so callers that
                    // need one shared executor must keep the result.
                    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(StableThreadFactory.INSTANCE);
                    return service instanceof ScheduledService ? (ScheduledService) service : new ScheduledServiceDecorator(service);
                }
            default:
                {
                    // Whether the process importance is 400 or higher.
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                    boolean cached = false;
                    memoryState: {
                        try {
                            ActivityManager.getMyMemoryState(runningAppProcessInfo);
                        } catch (RuntimeException e) {
                            // If the memory-state query throws, the labeled break skips the
                            // importance check and false is returned.
                            break memoryState;
                        }
                        int length = String.valueOf(runningAppProcessInfo.importance).length();
                        new StringBuilder(length + 17);
                        if (runningAppProcessInfo.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED) {
                            cached = true;
                        }
                    }
                    return Boolean.valueOf(cached);
                }
        }
    }
}
