/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * Builds the holder of a listener, whose key identifies that listener and its type.
 */
package listeners;

import android.os.Looper;

import keys.ListenerKey;

public final class ReflectHelper {
    public static Holder createHolder(Looper looper, Object listener, String type) {
        return new Holder(new ListenerKey(listener, type));
    }

    public static final class Holder {
        public final ListenerKey key;

        Holder(ListenerKey key) {
            this.key = key;
        }
    }
}
