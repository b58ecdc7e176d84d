/*
 * Holds a repeated items list and a syntaxVersion that starts at 1. It uses the same
 * default-instance registration and dynamicMethod code table as ConfigMessage, except that code 5
 * returns a ListMessageImpl over the default instance. A single registered default instance backs
 * the parser and builder it hands out.
 */
package app.measurement;

public final class SimpleListMessage extends ForwarderConfig {
    private static final SimpleListMessage defaultInstance;
    /**
     * Volatile, so a parser created under the class lock is seen fully built by other threads.
     */
    private static volatile GroupRecord defaultParser;
    private int bitField;
    private FieldList items;
    private int syntaxVersion;

    static {
        SimpleListMessage instance = new SimpleListMessage();
        defaultInstance = instance;
        ForwarderConfig.registerDefaultInstance(SimpleListMessage.class, instance);
    }

    public SimpleListMessage() {
        this.syntaxVersion = 1;
        // items shares EmptyLists.EMPTY, and nothing in this class replaces or writes to it.
        this.items = EmptyLists.EMPTY;
    }

    // Dispatches on the requested operation code.
    @Override
    public final Object dynamicMethod(int method) {
        // Code 1 gives the byte 1, 3 the message info, 4 a new message, 5 a builder, 6 the default
        // instance and 7 the parser. Code 2 and any other code reach throw null, which raises a
        // NullPointerException.
        int caseIndex = method - 1;
        if (caseIndex != 0) {
            if (caseIndex != 2) {
                if (caseIndex != 3) {
                    if (caseIndex != 4) {
                        if (caseIndex != 5) {
                            if (caseIndex != 6) {
                                throw null;
                            }
                            // The lock is taken only while no parser exists, and the field is read
                            // again inside it so that only one parser is ever stored.
                            GroupRecord parser = SimpleListMessage.defaultParser;
                            if (parser == null) {
                                GroupRecord parser1;
                                synchronized (SimpleListMessage.class) {
                                    parser1 = SimpleListMessage.defaultParser;
                                    if (parser1 == null) {
                                        parser1 = new ParserImpl(SimpleListMessage.defaultInstance);
                                        SimpleListMessage.defaultParser = parser1;
                                    }
                                }
                                return parser1;
                            }
                            return parser;
                        }
                        return SimpleListMessage.defaultInstance;
                    }
                    return new ListMessageImpl(SimpleListMessage.defaultInstance);
                }
                return new SimpleListMessage();
            }
            Object[] objects = {"", "", FieldType.MESSAGE, "", EventMessage.class};
            SimpleListMessage defaultInstance = SimpleListMessage.defaultInstance;
            return new RawMessageInfo(defaultInstance, "", objects);
        }
        return (byte) 1;
    }
}
