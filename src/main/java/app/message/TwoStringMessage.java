/*
 * Message type holding two strings, first and second, both starting empty. dispatch maps n to case
 * n - 1 and returns byte 1, null, a DetailRecord, a new instance, a MethodToken with 26, or the
 * default instance, and null for anything else.
 */
package app.message;

public final class TwoStringMessage extends MessageBase implements Dispatchable {
    private static final TwoStringMessage DEFAULT_INSTANCE;
    private int bitField;
    private String first = "";
    private String second = "";

    @Override
    public final Object dispatch(int n, MessageBase message) {
        switch (n - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: return new DetailRecord(DEFAULT_INSTANCE, "",
                new Object[]{"", "", ""});
            case 3: return new TwoStringMessage();
            case 4: return new MethodToken(26, DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    static {
        TwoStringMessage instance = new TwoStringMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(TwoStringMessage.class, instance);
    }
}
