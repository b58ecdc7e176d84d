/*
 * Message holding an int value and a long timestamp, each with a presence bit in bitField0 that
 * its setter turns on: bit 1 for the value, bit 2 for the timestamp. dynamicMethod answers
 * numbered requests for the shared default instance, a new instance, a builder, message info or a
 * parser created on first use.
 */
package app.measurement;

public final class FlagValue extends ForwarderConfig {
    private static final FlagValue DEFAULT_INSTANCE;
    private static volatile GroupRecord parser;
    private int bitField0;
    private int value;
    private long timestamp;

    public static FlagValueBuilder newBuilder() {
        // Uses DEFAULT_INSTANCE, which the static initializer sets before any static method can
        // run.
        return (FlagValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        FlagValue instance = new FlagValue();
        DEFAULT_INSTANCE = instance;
        ForwarderConfig.registerDefaultInstance(FlagValue.class, instance);
    }

    public final void setTimestamp(long value) {
        bitField0 |= 2;
        timestamp = value;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        GroupRecord parser2;
        // Request numbers are 1-based, so after subtracting one, request 1 returns byte 1, 3
        // message info, 4 a new instance, 5 a builder, 6 the default and 7 the parser.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new FlagValue();
            case 4:
                return new FlagValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile parser field creates the parser once,
                // even when threads race.
                parser2 = parser;
                if (parser2 == null) {
                    synchronized (FlagValue.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new ParserImpl(DEFAULT_INSTANCE);
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }

    public final boolean hasValue() {
        return (bitField0 & 1) != 0;
    }

    public final int getValue() {
        return value;
    }

    public final boolean hasTimestamp() {
        return (bitField0 & 2) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setValue(int value) {
        bitField0 |= 1;
        this.value = value;
    }
}
