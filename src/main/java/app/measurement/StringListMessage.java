/*
 * A message type holding a repeated string list and one string value, plus a bit field. It
 * registers its default instance with DataBundle at class initialization and answers dynamicMethod
 * indexes in the same pattern as the other messages. The list is copy-on-write: it starts as a
 * shared empty list and is swapped for a mutable copy on the first add.
 */
package app.measurement;

import app.plugin2.ClassHasher;
import java.util.List;

public final class StringListMessage extends DataBundle {

    private int bitField0;
    private FieldList items;
    private String value;

    private static final StringListMessage DEFAULT_INSTANCE;
    private static volatile GroupRecord PARSER;

    static {
        StringListMessage stringListMessage = new StringListMessage();
        DEFAULT_INSTANCE = stringListMessage;
        DataBundle.registerDefaultInstance(StringListMessage.class, stringListMessage);
    }

    public StringListMessage() {
        // Every instance, including the default one, starts by sharing the same EmptyLists.EMPTY
        // list.
        this.items = EmptyLists.EMPTY;
        this.value = "";
    }

    public static StringListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Returns the object requested by the method index.
    @Override
    public final Object dynamicMethod(int i) {
        // Index 1 maps to case 0, and indexes 2 and outside 1 to 7 throw NullPointerException
        // through throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new StringListMessage();
            case 4:
                return new StringListMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is built lazily under the class lock and stored in the volatile
                // field, so later calls skip the lock.
                GroupRecord p0 = PARSER;
                if (p0 == null) {
                    synchronized (StringListMessage.class) {
                        p0 = PARSER;
                        if (p0 == null) {
                            p0 = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = p0;
                        }
                    }
                }
                return p0;
            default:
                throw null;
        }
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List getItemsList() {
        return this.items;
    }

    public final void addItem(String str) {
        FieldList fieldList = this.items;
        // An immutable list, such as the shared EMPTY one, is replaced by a mutable copy before
        // the add, so other instances sharing it are not changed.
        if (!((SnapshotInfo) fieldList).isMutable) {
            this.items = ClassHasher.mutableCopy(fieldList);
        }
        this.items.add(str);
    }

    public final void clearValue(String str) {
        // Sets bit 0 of bitField0 whatever its previous state, e.g. 0 becomes 1 and 1 stays 1,
        // then stores str as the value.
        this.bitField0 |= 1;
        this.value = str;
    }
}
