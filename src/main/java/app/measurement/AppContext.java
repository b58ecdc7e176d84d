/*
 * Holds one process-wide context that is created lazily. getInstance returns the cached instance,
 * or on its first call builds one through RegistryLoader under a class lock and publishes it in
 * the volatile field. EMPTY is a separate fixed context created once during class initialization.
 */
package app.measurement;

import java.util.Collections;
import java.util.Map;

public final class AppContext {

    public static final AppContext EMPTY;

    public static volatile AppContext instance;

    static {
        AppContext emptyContext = new AppContext();
        Map map = Collections.EMPTY_MAP;
        EMPTY = emptyContext;
    }

    public static AppContext getInstance() {
        AppContext current = instance;
        if (current != null) {
            return current;
        }
        // The second read inside the lock stops two threads that both saw null from each calling
        // RegistryLoader.load.
        synchronized (AppContext.class) {
            AppContext created = instance;
            if (created != null) {
                return created;
            }
            int runtimeValue = ProtoRuntime.value;
            created = RegistryLoader.load();
            instance = created;
            return created;
        }
    }

}
