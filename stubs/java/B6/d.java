/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * Converters from a call's result: c gives the channel, d the channel's output stream.
 */
package B6;

import java.util.function.Function;

public final class d {
    public static final Function<Object, Object> c = result -> (n) result;
    public static final Function<Object, Object> d = result -> (java.io.OutputStream) result;
}
