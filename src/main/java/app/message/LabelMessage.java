/*
 * Message type holding a name and a description string, using the shared dispatch pattern.
 * Selector n maps to case n - 1, case 3 builds a new LabelMessage, and cases 2, 4 and 5 use the
 * default instance registered in the static initializer.
 */
package app.message;

public final class LabelMessage extends MessageBase implements Dispatchable {
    private static final LabelMessage DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Both strings start empty rather than null.
     */
    private String name = "";
    private String description = "";

    @Override
    public final Object dispatch(int n, MessageBase message) {
        switch (n - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: return new DetailRecord(DEFAULT_INSTANCE, "",
                new Object[]{"", "", ""});
            case 3: return new LabelMessage();
            case 4: return new MethodToken(28, DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    static {
        LabelMessage instance = new LabelMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(LabelMessage.class, instance);
    }
}
