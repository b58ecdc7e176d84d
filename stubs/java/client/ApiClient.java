/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * The message client: adds a phone listener to the in-memory network under its key, and
 * removes it by that key.
 */
package client;

import android.content.Context;
import android.os.Looper;

import keys.ListenerKey;
import listeners.ReflectHelper;

public final class ApiClient {
    public final Looper looper;

    public ApiClient(Context context) {
        this.looper = context.getMainLooper();
    }

    public void addListener(A6.d listener) {
        A6.g_2.phoneListeners.put(ReflectHelper.createHolder(looper, listener, "MessageListener").key, listener);
    }

    public boolean unregisterListener(ListenerKey key, int methodKey) {
        return A6.g_2.phoneListeners.remove(key) != null;
    }
}
