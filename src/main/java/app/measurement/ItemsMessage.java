/*
 * Defines a message with a single list field, items, which starts as the shared EmptyLists.EMPTY.
 * Its default instance is built and registered with DataBundle when the class loads. dynamicMethod
 * hands the framework, by mode number, a marker byte, message info, a new instance, a
 * ListMessageImpl builder, the default, or a lazily built shared parser.
 */
package app.measurement;

public final class ItemsMessage extends DataBundle {
    private static final ItemsMessage DEFAULT_INSTANCE;
    private static volatile GroupRecord PARSER;
    private FieldList items;

    public ItemsMessage() {
        // New instances share one empty list rather than allocating their own, so the field is
        // never null.
        this.items = EmptyLists.EMPTY;
    }

    static {
        ItemsMessage msg = new ItemsMessage();
        DEFAULT_INSTANCE = msg;
        DataBundle.registerDefaultInstance(ItemsMessage.class, msg);
    }

    @Override
    public final Object dynamicMethod(int mode) {
        // Same mode mapping as other DataBundle types: mode 1 gives case 0, and mode 2 or unknown
        // modes reach throw null.
        switch (mode - 1) {
            case 0:
                return (byte) 1;

            case 2: {
                Object[] objects = new Object[]{""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }

            case 3:
                return new ItemsMessage();

            case 4:
                return new ListMessageImpl(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6: {
                // Double-checked locking on the volatile PARSER, so once a parser is stored every
                // caller gets that same one.
                GroupRecord parser = PARSER;
                if (parser == null) {
                    synchronized (ItemsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }

            default:
                throw null;
        }
    }
}
