/*
 * Defines a message type holding an Options sub-message and an Extras sub-message. When the class
 * loads, it builds one shared default instance and registers it with DataBundle. parseFrom and
 * newBuilder both work from that default instance. dynamicMethod takes a mode number and hands the
 * framework what it asks for: a marker byte, message info, a new instance, a builder, the default,
 * or a shared parser that is created lazily.
 */
package app.measurement;

public final class AppConfig extends DataBundle {
    private static final AppConfig DEFAULT_INSTANCE;
    private static volatile GroupRecord PARSER;
    /**
     * Bit 0 records that setOptions was called. A null passed there still sets the bit, while
     * getOptions then falls back to the default.
     */
    private int bitField0;
    private Options options;
    private Extras extras;

    static {
        AppConfig config = new AppConfig();
        DEFAULT_INSTANCE = config;
        DataBundle.registerDefaultInstance(AppConfig.class, config);
    }

    public static AppConfig parseFrom(byte[] data, ExtensionRegistry registry) throws InvalidProtocolBufferException {
        return (AppConfig) DataBundle.parse(DEFAULT_INSTANCE, data, registry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int mode) {
        // Mode is shifted down by one, so mode 1 maps to case 0. Mode 2, and any mode past 7,
        // falls to the default branch, where throw null raises a NullPointerException.
        switch (mode - 1) {
            case 0:
                return (byte) 1;

            case 2: {
                Object[] objects = new Object[]{"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }

            case 3:
                return new AppConfig();

            case 4:
                return new Builder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6: {
                GroupRecord parser = PARSER;
                // PARSER is volatile and is re-checked under the class lock, so one parser is
                // stored and then reused by every later call.
                if (parser == null) {
                    synchronized (AppConfig.class) {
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

    public final Options getOptions() {
        Options options = this.options;
        // An unset field yields the shared default instead of null, so callers need no null check.
        return options == null ? Options.getDefaultInstance() : options;
    }

    public final Extras getExtras() {
        Extras extras = this.extras;
        return extras == null ? Extras.getDefaultInstance() : extras;
    }

    public final void setOptions(Options options) {
        this.options = options;
        this.bitField0 |= 1;
    }
}
