/*
 * Message type carrying host, path and token strings, a nested UrlMessage and several numeric and
 * boolean settings, backed by one registered default instance. Its dispatch follows the same
 * one-based selector pattern as the other message classes here. Its DetailRecord array carries two
 * FieldTags constants, DETAIL_LEADING_TAG and DETAIL_TRAILING_TAG.
 */
package app.message;

public final class ConfigDetailMessage extends MessageBase implements Dispatchable {
    private static final ConfigDetailMessage DEFAULT_INSTANCE;
    private int bitField;
    private long expiresAt;
    private int retryCount;
    private boolean active;
    private boolean verbose;
    private boolean secure;
    private int priority;
    private boolean cached;
    private int sizeLimit;

    /**
     * The three strings start empty rather than null on every new instance.
     */
    private String host = "";
    private String path = "";
    private String token = "";
    private UrlMessage url;

    @Override
    public final Object dispatch(int n, MessageBase message) {
        // Selector n goes to case n - 1, so n = 6 returns DEFAULT_INSTANCE, and n outside 1 to 6
        // returns null.
        switch (n - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: return new DetailRecord(DEFAULT_INSTANCE, "",
                new Object[]{"", "", "", "", "", FieldTags.DETAIL_LEADING_TAG, "", "", "", "", FieldTags.DETAIL_TRAILING_TAG,
                    "", "", "", ""});
            case 3: return new ConfigDetailMessage();
            case 4: return new MethodToken(27, DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    static {
        ConfigDetailMessage instance = new ConfigDetailMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(ConfigDetailMessage.class, instance);
    }
}
