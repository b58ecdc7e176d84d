/*
 * Wraps an AsyncCallable in an AsyncTask bound to the default transport from Sessions.
 */
package app.measurement;

import tasks.AsyncCallable;
import checks.FileSink;
import java.util.HashMap;
import java.util.Random;

public abstract class AsyncUtils {
    public static final int DEFAULT_FLAGS;

    public static final AsyncTask toFuture(AsyncCallable asyncCallable) {
        // Rejects a null callable before a transport is fetched.
        FileSink.checkNotNull(asyncCallable, "asyncCallable");
        Transport conn = Sessions.defaultTransport();
        return new AsyncTask(conn, asyncCallable, 7);
    }

    static {
        DEFAULT_FLAGS = 0;
        Math.abs(new Random().nextInt());
        new HashMap();
    }
}
