/*
 * Random-access list contract that adds asMutable, which takes an int.
 */
package app.measurement;

import java.util.List;
import java.util.RandomAccess;

public interface GrowableList extends List, RandomAccess {
    GrowableList asMutable(int i);
}
