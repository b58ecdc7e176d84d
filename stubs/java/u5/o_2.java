/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * Precondition check, and a task's result passed through a converter.
 */
package u5;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public final class o_2 {
    public static void i(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static CompletableFuture<Object> o(CompletableFuture task, Function converter) {
        return task.thenApply(converter);
    }
}
