/*
 * Message type with a version, nested header, threshold and counter messages, and two lists, whose
 * dispatch also keeps a cached status byte. Unlike its sibling messages, selector 1 reads
 * memoizedIsInitialized, while selector 2 or any out-of-range selector rewrites it. What selector
 * 1 returns therefore depends on earlier calls.
 */
package app.message;

public final class ConfigMessage extends MessageBase implements Dispatchable {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private int version;
    private HeaderMessage header;
    private ThresholdMessage threshold;
    private CounterMessage counter;
    private int mode;
    private int limit;

    private RandomAccessList items;
    private RandomAccessList sharedItems;

    @Override
    public final Object dispatch(int n, MessageBase message) {
        switch (n - 1) {
            case 0:
                // Returns whatever the field holds now, which is 2 on a new instance until a
                // selector-2 call stores 0 or 1.
                return this.memoizedIsInitialized;
            case 1:
            default:
                // Case 1 and default share this body, so any n outside 1 to 6 also lands here. A
                // null message stores 0, anything else stores 1, and the call returns null; for
                // example n = 2 with null leaves selector 1 reporting 0.
                this.memoizedIsInitialized = (message == null ? (byte) 0 : (byte) 1);
                return null;
            case 2:
                return new DetailRecord(DEFAULT_INSTANCE, "",
                    new Object[]{"", "", FieldTags.CONFIG_TAG, "", PendingResult.class,
                        "", "", "", "", "", EnumType.class, ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new MethodToken(8, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    private byte memoizedIsInitialized;

    public ConfigMessage() {
        // The status byte starts at 2, and version starts at 17 rather than 0.
        this.memoizedIsInitialized = (byte) 2;
        this.version = 17;
        // Both lists start as the same EmptyLists.EMPTY reference, so neither is null on a new
        // instance.
        RandomAccessList emptyList = EmptyLists.EMPTY;
        this.items = emptyList;
        this.sharedItems = emptyList;
    }

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(ConfigMessage.class, instance);
    }
}
