/*
 * Holds a configuration record with a name, type, label, enabled flag, timestamp and two repeated
 * lists, filters and tags. Each singular setter sets its own bit in bitField, so a value that was
 * set can be told apart from a default, as hasType does for bit 2. One default instance is built
 * and registered with ForwarderConfig when the class loads. dynamicMethod hands out that instance,
 * fresh instances, builders and a lazily created shared parser, each on request.
 */
package app.measurement;

import app.plugin2.ClassHasher;

public final class ConfigMessage extends ForwarderConfig {
    private static final ConfigMessage defaultInstance;
    /**
     * Volatile, so the double-checked creation in dynamicMethod publishes a fully built parser to
     * other threads.
     */
    private static volatile GroupRecord defaultParser;
    /**
     * Presence bits: 1 is name, 2 is type, 4 is label, 8 is enabled and 16 is timestamp.
     */
    private int bitField;
    private boolean enabled;
    private FieldList filters;
    private String label;
    private String name;
    private FieldList tags;
    private long timestamp;
    private Message2 type;

    static {
        ConfigMessage instance = new ConfigMessage();
        defaultInstance = instance;
        ForwarderConfig.registerDefaultInstance(ConfigMessage.class, instance);
    }

    /**
     * Starts with empty strings, Message2.DEFAULT_VALUE and the shared EMPTY lists. bitField stays
     * 0, so no field reads as set.
     */
    public ConfigMessage() {
        this.name = "";
        this.type = Message2.DEFAULT_VALUE;
        this.label = "";
        this.filters = EmptyLists.EMPTY;
        this.tags = EmptyLists.EMPTY;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) defaultInstance.createBuilder();
    }

    public final void setName(String value) {
        // getClass forces a NullPointerException on null before bitField or name is touched.
        value.getClass();
        bitField |= 1;
        name = value;
    }

    public final void setType(LiteralMessage2 value) {
        value.getClass();
        bitField |= 2;
        type = value;
    }

    public final void setLabel(String value) {
        value.getClass();
        bitField |= 4;
        label = value;
    }

    public final void addFilters(FilterMessage value) {
        // Both lists start as the shared EMPTY instance. The first add replaces a list that is not
        // mutable with the result of ClassHasher.mutableCopy, and later adds reuse that list.
        if (!((SnapshotInfo) filters).mutable) {
            filters = ClassHasher.mutableCopy(filters);
        }
        filters.add(value);
    }

    public final void addTags(String value) {
        value.getClass();
        if (!((SnapshotInfo) tags).mutable) {
            tags = ClassHasher.mutableCopy(tags);
        }
        tags.add(value);
    }

    public final void setEnabled(boolean value) {
        bitField |= 8;
        enabled = value;
    }

    public final void setTimestamp(long value) {
        bitField |= 16;
        timestamp = value;
    }

    // Dispatches on the requested operation code.
    @Override
    public final Object dynamicMethod(int method) {
        // Codes map through caseIndex plus one. Code 1 gives the byte 1, 3 the message info, 4 a
        // new message, 5 a builder over the default instance, 6 the default instance and 7 the
        // parser. Code 2 and any other code reach throw null, which raises a NullPointerException.
        int caseIndex = method - 1;
        if (caseIndex != 0) {
            if (caseIndex != 2) {
                if (caseIndex != 3) {
                    if (caseIndex != 4) {
                        if (caseIndex != 5) {
                            if (caseIndex != 6) {
                                throw null;
                            }
                            // Double-checked locking: the second read inside the class lock keeps
                            // two threads from each creating and storing a parser.
                            GroupRecord parser = ConfigMessage.defaultParser;
                            if (parser == null) {
                                GroupRecord parser2;
                                synchronized (ConfigMessage.class) {
                                    parser2 = ConfigMessage.defaultParser;
                                    if (parser2 == null) {
                                        parser2 = new ParserImpl(ConfigMessage.defaultInstance);
                                        ConfigMessage.defaultParser = parser2;
                                    }
                                }
                                return parser2;
                            }
                            return parser;
                        }
                        return ConfigMessage.defaultInstance;
                    }
                    return new ConfigMessageBuilder(ConfigMessage.defaultInstance);
                }
                return new ConfigMessage();
            }
            Object[] objects = {"", "", "", "", "", FilterMessage.class, "", "", ""};
            ConfigMessage defaultInstance = ConfigMessage.defaultInstance;
            return new RawMessageInfo(defaultInstance, "", objects);
        }
        return (byte) 1;
    }

    public final String getName() {
        return name;
    }

    /**
     * True only after setType, which sets bit 2; nothing in this class clears that bit.
     */
    public final boolean hasType() {
        return (bitField & 2) != 0;
    }

    public final Message2 getType() {
        return type;
    }

    public final String getLabel() {
        return label;
    }

    public final FieldList getFilters() {
        return filters;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
