/*
 * Message type with a single count int, using the common dispatch pattern. Selectors 1 to 6
 * return, in turn, byte 1, null, a DetailRecord, a new instance, a MethodToken with 22, or the
 * registered default instance; any other selector returns null.
 */
package app.message;

public final class PairMessage extends MessageBase implements Dispatchable {
    private static final PairMessage DEFAULT_INSTANCE;
    private int bitField;
    private int count;

    @Override
    public final Object dispatch(int n, MessageBase message) {
        switch (n - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: return new DetailRecord(DEFAULT_INSTANCE, "",
                new Object[]{"", ""});
            case 3: return new PairMessage();
            case 4: return new MethodToken(22, DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    static {
        PairMessage instance = new PairMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(PairMessage.class, instance);
    }
}
