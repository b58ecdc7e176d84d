/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * Precondition check.
 */
package preconditions;

public final class Checks {
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
