/*
 * Abstract RandomAccess list base that passes false to AbstractListBase's constructor.
 */
package app.message;

import java.util.RandomAccess;

public abstract class FixedSizeList extends AbstractListBase implements RandomAccess {
    protected FixedSizeList() {
        super(false);
    }
}
