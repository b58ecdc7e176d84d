/*
 * A message type with five int settings and a bit field. A default instance is registered with
 * DataBundle at class initialization. dynamicMethod maps an index to the objects the DataBundle
 * base asks for: a byte flag, message info, a new instance, a builder, the default instance, or a
 * parser created once.
 */
package app.measurement;

public final class SettingsMessage extends DataBundle {

    private int bitField0;
    private int settingE;
    private int settingF;
    private int settingG;
    private int settingH;
    private int settingI;

    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile GroupRecord PARSER;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        DataBundle.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    /**
     * Each new instance starts with these five fixed values rather than zeros.
     */
    public SettingsMessage() {
        this.settingE = 14;
        this.settingF = 11;
        this.settingG = 60;
        this.settingH = 13;
        this.settingI = 11;
    }

    // Returns the object requested by the method index.
    @Override
    public final Object dynamicMethod(int i) {
        // Shifts the index down by one, so index 1 reaches case 0. Index 2 and any index outside 1
        // and 3 to 7 reach default, where throw null raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new ListMessageImpl(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking creates the parser at most once; the volatile field lets
                // later unlocked reads see it.
                GroupRecord p0 = PARSER;
                if (p0 == null) {
                    synchronized (SettingsMessage.class) {
                        p0 = PARSER;
                        if (p0 == null) {
                            p0 = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = p0;
                        }
                    }
                }
                return p0;
            default:
                throw null;
        }
    }
}
