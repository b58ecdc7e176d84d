/*
 * Message type holding a nested SubMessageA, a TimestampMessage and a list of items, with one
 * registered default instance like its siblings. Its DetailRecord array names
 * ComplexMessage.class, and its MethodToken uses 24.
 */
package app.message;

public final class ListHolderMessage extends MessageBase implements Dispatchable {
    private static final ListHolderMessage DEFAULT_INSTANCE;
    private int bitField;
    private SubMessageA subMessage;
    private TimestampMessage timestamp;

    /**
     * Starts as the shared EmptyLists.EMPTY list on every new instance, so it is never null before
     * it is first assigned.
     */
    private RandomAccessList items = EmptyLists.EMPTY;

    @Override
    public final Object dispatch(int n, MessageBase message) {
        switch (n - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            // Case 2 embeds the default instance set by the static initializer below.
            case 2: return new DetailRecord(DEFAULT_INSTANCE, "",
                new Object[]{"", "", ComplexMessage.class, "", ""});
            case 3: return new ListHolderMessage();
            case 4: return new MethodToken(24, DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    static {
        ListHolderMessage instance = new ListHolderMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(ListHolderMessage.class, instance);
    }
}
