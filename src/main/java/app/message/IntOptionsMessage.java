/*
 * Small message type with flags, count and threshold ints. It follows the same dispatch and
 * default-instance registration pattern as the other message classes. Its DetailRecord array
 * includes FieldTags.INT_OPTIONS_TAG, and its MethodToken uses 21.
 */
package app.message;

public final class IntOptionsMessage extends MessageBase implements Dispatchable {
    private static final IntOptionsMessage DEFAULT_INSTANCE;
    private int bitField;
    private int flags;
    private int count;
    /**
     * Threshold starts at 100, so new instances and the default one hold 100, not 0.
     */
    private int threshold = 100;

    @Override
    public final Object dispatch(int n, MessageBase message) {
        switch (n - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: return new DetailRecord(DEFAULT_INSTANCE, "",
                new Object[]{"", "", FieldTags.INT_OPTIONS_TAG, "", ""});
            case 3: return new IntOptionsMessage();
            case 4: return new MethodToken(21, DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    static {
        IntOptionsMessage instance = new IntOptionsMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(IntOptionsMessage.class, instance);
    }
}
