/*
 * Mutable one-slot holder for a single object reference, initially null.
 */
package media.player;

public final class ValueHolder {
    public Object value;

    public ValueHolder() {
    }
}
