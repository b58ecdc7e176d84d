/*
 * Message type holding a text string and a nested TwoStringMessage. It uses the standard dispatch
 * and the static registration of one default instance, and its MethodToken uses 23.
 */
package app.message;

public final class TextMessage extends MessageBase implements Dispatchable {
    private static final TextMessage DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Text starts empty, while pair has no initializer and so starts null.
     */
    private String text = "";
    private TwoStringMessage pair;

    @Override
    public final Object dispatch(int n, MessageBase message) {
        switch (n - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: return new DetailRecord(DEFAULT_INSTANCE, "",
                new Object[]{"", "", ""});
            case 3: return new TextMessage();
            case 4: return new MethodToken(23, DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    static {
        TextMessage instance = new TextMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(TextMessage.class, instance);
    }
}
