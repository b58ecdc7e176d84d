/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * Identifies a listener by the listener object itself and its type.
 */
package keys;

public final class ListenerKey {
    private final Object listener;
    private final String type;

    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListenerKey && ((ListenerKey) other).listener == listener
                && ((ListenerKey) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener) * 31 + type.hashCode();
    }
}
