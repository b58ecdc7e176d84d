/*
 * Schedules a RescheduleTask once, after a fixed delay, on the executor behind the injected
 * scheduler provider. A class-wide static flag, read and written only under the class lock, makes
 * later run calls on any instance do nothing once scheduling has succeeded.
 */
package app.measurement;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskRunner implements ScheduledJob {

    /**
     * Static, so it is shared by every instance; it is read and written only inside run's class
     * lock.
     */
    public static boolean scheduled = false;
    public final TaskConfig config;
    public final int delayMinutes;
    public final inject.Provider2 scheduler;

    public ScheduledTaskRunner(inject.Provider2 provider2) {
        TaskConfig taskConfig = TaskConfig.DEFAULT;
        this.scheduler = provider2;
        // Math.max(5, 10) is always 10, so the delay is ten minutes.
        this.delayMinutes = Math.max(5, 10);
        this.config = taskConfig;
    }

    @Override
    public final void run() {
        synchronized (ScheduledTaskRunner.class) {
            if (!scheduled) {
                IndexedRunnable indexedRunnable = new IndexedRunnable(this, 3);

                long delay = this.delayMinutes;
                TimeUnit timeUnit = TimeUnit.MINUTES;
                concurrent.ScheduledService service = (concurrent.ScheduledService) this.scheduler.get();
                RescheduleTask rescheduleTask = new RescheduleTask(this, indexedRunnable, service, delay);
                // Assumes the provider returns a DecoratedScheduledService, and schedules directly
                // on its underlying executor.
                concurrent.DecoratedScheduledService decorated = (concurrent.DecoratedScheduledService) service;
                // Executors.callable adapts the runnable into a callable that returns null.
                concurrent.TrustedTask trustedTask = new concurrent.TrustedTask(Executors.callable(rescheduleTask, null));
                ScheduledFuture schedule = decorated.executor.schedule(trustedTask, delay, timeUnit);
                concurrent.ScheduledTask scheduledTask = new concurrent.ScheduledTask(trustedTask, schedule);
                // The completion listener runs on whichever thread completes the task, through
                // SameThreadExecutor.
                scheduledTask.addListener(new IndexedRunnable(scheduledTask, 1), concurrent.SameThreadExecutor.INSTANCE);
                // Set only after scheduling succeeded: if a step above throws, the flag stays
                // false and a later run tries again.
                scheduled = true;
            }
        }
    }
}
