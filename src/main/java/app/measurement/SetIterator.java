/*
 * Iterator with two modes chosen by kind: kind 0 walks a RangeSet's slice of its ArrayMap in
 * order, and any other kind walks a TableEntrySet's table by position. Neither mode supports
 * remove.
 */
package app.measurement;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import tables.TableEntrySet;

public final class SetIterator implements Iterator {
    public final int kind;
    public final AbstractSet set;
    public int position;

    public SetIterator(AbstractSet abstractSet, int i) {
        this.kind = i;
        this.set = abstractSet;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                {
                    RangeSet rangeSet = (RangeSet) this.set;
                    // The bounds are recomputed on each call from the set's current offsets.
                    return this.position < rangeSet.getEnd() - rangeSet.getStart();
                }
            default:
                {
                    Table table = (Table) ((TableEntrySet) this.set).table;
                    return this.position < table.size;
                }
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                {
                    int position = this.position;
                    RangeSet rangeSet = (RangeSet) this.set;
                    if (position >= rangeSet.getEnd() - rangeSet.getStart()) {
                        throw new NoSuchElementException();
                    }
                    ArrayMap data = rangeSet.data;
                    int index = rangeSet.getStart() + position;
                    position++;
                    Object obj = data.elements[index];
                    // position is stored only after the element is read, so a read that throws
                    // leaves the iterator unchanged.
                    this.position = position;
                    return obj;
                }
            default:
                {
                    int i = this.position++;
                    Table table = (Table) ((TableEntrySet) this.set).table;
                    // Only the low five bits of each code select the entry, so the index stays in
                    // 0 to 31; for code 69, 69 & 31 is 5.
                    return table.entryAt(table.codes[i] & 0x1f);
                }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
