/*
 * Represents a named, timestamped event with its own parameter map, compared by all three fields.
 * The static coerce method merges a new parameter value with an existing one, choosing the result
 * type from the key and the existing value.
 */
package app.measurement;

import app.collection.KeySet;
import java.util.HashMap;

public final class Event {

    public String name;

    public final long timestamp;

    public final HashMap params;

    /**
     * Keys whose Double values coerce rounds to a Long before any other rule applies.
     */
    public static final KeySet reservedKeys =
            KeySet.of(3, "", "_err", "");

    public Event(String name, long timestamp, HashMap params) {
        this.name = name;
        this.timestamp = timestamp;
        // Copying into a fresh map means later changes to the caller's map do not reach this
        // event; a null params gives an empty map.
        HashMap hashMap = new HashMap();
        this.params = hashMap;
        if (params != null) {
            hashMap.putAll(params);
        }
    }

    @Override
    public final Event clone() {
        // Only the map is copied again; the parameter values themselves are shared with the
        // original.
        return new Event(name, timestamp, new HashMap(params));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Event) {
            Event event = (Event) other;
            return timestamp == event.timestamp && name.equals(event.name) && params.equals(event.params);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit timestamp into an int by XORing its high and low halves, then combines
        // name, timestamp and params with the multiplier 31.
        long j = timestamp;
        return this.params.hashCode() + ((name.hashCode() * 31 + ((int) (j ^ (j >>> 32)))) * 31);
    }

    @Override
    public final String toString() {
        String str = name;
        String valueOf = String.valueOf(params);
        long j = timestamp;
        // Pre-sizes the builder from the three value lengths plus the fixed literal text, so
        // appending usually needs no regrowth.
        StringBuilder builder = new StringBuilder(valueOf.length() + String.valueOf(str).length() + String.valueOf(j).length() + 25 + 9 + 1);
        builder.append("Event{name='");
        builder.append(str);
        builder.append("', timestamp=");
        builder.append(j);
        builder.append(", params=");
        builder.append(valueOf);
        builder.append("}");
        return builder.toString();
    }

    // Converts a parameter value to the type of the value it is combined with.
    public static Object coerce(Object existing, String key, Object value) {
        if (reservedKeys.contains(key) && (value instanceof Double)) {
            return Long.valueOf(Math.round(((Double) value).doubleValue()));
        }
        // For underscore keys the existing value wins unless it is a String or absent: existing 4L
        // with value "x" returns 4L, while existing "a" with value 7 returns 7.
        if (key.startsWith("_")) {
            if (existing instanceof String) {
                return value;
            }
            if (existing != null) {
                return existing;
            }
            return value;
        }
        if (existing instanceof Double) {
            return value;
        }
        // Rounds the new Double to match a Long existing value, e.g. existing 5L with value 2.6
        // gives 3L.
        if (existing instanceof Long) {
            return Long.valueOf(Math.round(((Double) value).doubleValue()));
        }
        // A String existing value turns the new value into its string form, e.g. 2.5 becomes
        // "2.5".
        if (existing instanceof String) {
            return value.toString();
        }
        return value;
    }
}
