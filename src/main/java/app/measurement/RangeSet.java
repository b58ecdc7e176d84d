/*
 * Read-only set view over one slice of an ArrayMap's elements array, bounded by its offsets table;
 * index -1 means the slice that starts at 0.
 */
package app.measurement;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class RangeSet extends AbstractSet {
    public final ArrayMap data;
    public final int index;

    public RangeSet(ArrayMap arrayMap, int i) {
        this.data = arrayMap;
        this.index = i;
    }

    @Override
    public final boolean contains(Object obj) {
        int start = getStart();
        int end = getEnd();
        KeyComparator keyComparator = this.index == -1 ? ArrayMap.ORDER : SortedMapHolder.COMPARATOR;
        // Binary search requires the slice to be sorted under the matching comparator.
        if (Arrays.binarySearch(this.data.elements, start, end, obj, keyComparator) < 0) {
            return false;
        }
        return true;
    }

    public final int getStart() {
        int i = this.index;
        if (i == -1) {
            return 0;
        }
        return this.data.offsets[i];
    }

    public final int getEnd() {
        // For offsets {2, 5, 9}, index 1 covers elements 5 to 8 with size 4, and index -1 covers
        // elements 0 to 1 with size 2.
        return this.data.offsets[this.index + 1];
    }

    @Override
    public final Iterator iterator() {
        return new SetIterator(this, 0);
    }

    @Override
    public final int size() {
        return getEnd() - getStart();
    }
}
