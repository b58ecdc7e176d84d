/*
 * List marked RandomAccess whose getAt returns a RandomAccessList for an index.
 */
package app.message;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList getAt(int index);
}
