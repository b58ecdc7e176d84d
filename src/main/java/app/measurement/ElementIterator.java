/*
 * Iterates in one of three ways chosen by kind: over the positions of a StringHolder's string as
 * decimal text, over its characters, or over the items of a NamedCount by index. Each element
 * taken from a string is wrapped in a new StringHolder. The single index field counts how many
 * elements have been returned. For "ab", kind 0 yields "0" then "1", and kind 1 yields "a" then
 * "b".
 */
package app.measurement;

import app.common.Errors;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * remove is not overridden, so Iterator's default implementation throws
 * UnsupportedOperationException.
 */
public final class ElementIterator implements Iterator {
    public final int kind;
    public final Object source;
    /**
     * The next position to return. hasNext compares it with the source's current length or count
     * on every call, so a source that changes size moves the end.
     */
    public int index;

    public ElementIterator(Object source, int kind) {
        this.kind = kind;
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0: {
                String value = ((StringHolder) source).value;
                return index < value.length();
            }
            case 1: {
                String value = ((StringHolder) source).value;
                return index < value.length();
            }
            default: {
                NamedCount count = (NamedCount) source;
                return index < count.count();
            }
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                // Yields each position of the string as text.
                String value = ((StringHolder) source).value;
                int position = index;
                // Past the end it throws NoSuchElementException without advancing index.
                if (position >= value.length()) {
                    throw new NoSuchElementException();
                }
                index = position + 1;
                String s = String.valueOf(position);
                return new StringHolder(s);
            }
            case 1: {
                // Yields each character of the string.
                StringHolder holder = (StringHolder) source;
                String value = holder.value;
                int position = index;
                if (position >= value.length()) {
                    throw new NoSuchElementException();
                }
                index = position + 1;
                String s = String.valueOf(holder.value.charAt(position));
                return new StringHolder(s);
            }
            default: {
                NamedCount count = (NamedCount) source;
                if (index >= count.count()) {
                    int position = index;
                    // Sized for the 21-character prefix plus the digits of the index, for example
                    // 22 for index 5.
                    int i = String.valueOf(position).length() + 21;
                    String s = Errors.formatIndex(position, "Out of bounds index: ", new StringBuilder(i));
                    throw new NoSuchElementException(s);
                }
                // Post-increment returns the item at the old index and then advances.
                return count.itemAt(index++);
            }
        }
    }
}
