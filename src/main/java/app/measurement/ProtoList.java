/*
 * An abstract random-access list base that passes false to the SnapshotInfo constructor.
 */
package app.measurement;

import java.util.RandomAccess;

public abstract class ProtoList extends SnapshotInfo implements RandomAccess, ListFlag {

    protected ProtoList() {
        super(false);
    }
}
