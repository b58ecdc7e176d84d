/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * Awaits a task's result.
 */
package d6;

import java.util.concurrent.Future;

public final class g4_2 {
    public static Object a(Object task) throws Exception {
        return ((Future<?>) task).get();
    }
}
