/*
 * Message type with start, end and update long timestamps and a name, following the shared
 * dispatch pattern. The static initializer creates the single default instance and registers it
 * with MessageBase before any dispatch call can return it.
 */
package app.message;

public final class TimestampMessage extends MessageBase implements Dispatchable {
    private static final TimestampMessage DEFAULT_INSTANCE;
    private int bitField;
    private long startTime;
    private long endTime;
    private long updateTime;
    /**
     * The name starts empty and the three timestamps start at 0.
     */
    private String name = "";

    @Override
    public final Object dispatch(int n, MessageBase message) {
        switch (n - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: return new DetailRecord(DEFAULT_INSTANCE, "",
                new Object[]{"", "", "", "", ""});
            case 3: return new TimestampMessage();
            case 4: return new MethodToken(25, DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    static {
        TimestampMessage instance = new TimestampMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(TimestampMessage.class, instance);
    }
}
