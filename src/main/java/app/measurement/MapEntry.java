/*
 * Holds one key and value of an OwnerMap and acts as a Map.Entry. Equality and hash follow the
 * Map.Entry contract, ordering uses the key alone, and setValue first asks the owner to check that
 * it can be changed.
 */
package app.measurement;

import app.text.StringJoiner;
import java.util.Map;

/**
 * Represents an entry in a map field.
 */
public final class MapEntry implements Map.Entry, Comparable {

  public final OwnerMap owner;
  public final Comparable key;
  public Object value;

  public MapEntry(OwnerMap owner, Comparable key, Object value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override public int compareTo(Object o) {
    MapEntry other = (MapEntry) o;
    // Compares keys only, so two entries with equal keys and different values sort as equal. o
    // must be a MapEntry, or the cast throws.
    return key.compareTo(other.key);
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Map.Entry)) {
      return false;
    }
    Map.Entry<?, ?> other = (Map.Entry) o;
    Object otherKey = other.getKey();
    Object otherValue = other.getValue();
    return (key == null ?
        otherKey == null : key.equals(otherKey))
        && (value == null ?
        otherValue == null : value.equals(otherValue));
  }

  @Override public Object getKey() {
    return key;
  }

  @Override public Object getValue() {
    return value;
  }

  @Override public int hashCode() {
    int keyHashCode = key == null ? 0 : key.hashCode();
    int valueHashCode = value == null ? 0 : value.hashCode();
    return keyHashCode ^ valueHashCode;
  }

  @Override public Object setValue(Object newValue) {
    // The check runs before any change, so if it throws, the old value stays in place.
    owner.checkMutable();
    Object oldValue = this.value;
    this.value = newValue;
    return oldValue;
  }

  @Override public String toString() {
    String keyStr = String.valueOf(key);
    String valueStr = String.valueOf(value);
    return StringJoiner.joinInto(new StringBuilder(keyStr.length() + 1 + valueStr.length()), keyStr, "=", valueStr);
  }
}
