/*
 * Joins two iterators into one stream of StringEntry values. All Integers from the first iterator
 * come out as their decimal text, followed by all Strings from the second.
 */
package app.measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ConcatIterator(NamedCount namedCount, Iterator it, Iterator it2) {
        this.first = it;
        this.second = it2;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // True while either side still has elements.
        return this.first.hasNext() || this.second.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // The first iterator is drained fully before the second is asked. Its elements must be
        // Integers: 42 becomes StringEntry("42").
        if (this.first.hasNext()) {
            return new StringEntry(((Integer) this.first.next()).toString());
        }
        if (this.second.hasNext()) {
            return new StringEntry((String) this.second.next());
        }
        // Both sides are exhausted.
        throw new NoSuchElementException();
    }
}
