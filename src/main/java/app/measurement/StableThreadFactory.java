/*
 * Thread factory that gives every thread it makes the same fixed name; INSTANCE is the shared
 * factory.
 */
package app.measurement;

import java.util.concurrent.ThreadFactory;

public final class StableThreadFactory implements ThreadFactory {
    public static final StableThreadFactory INSTANCE = new StableThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        Object lock = FlagRuntime.LOCK;
        return new Thread(r, "ProcessStablePhenotypeFlag");
    }
}
