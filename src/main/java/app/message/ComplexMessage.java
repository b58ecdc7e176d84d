/*
 * Message type holding scalar flags, a request mode and many nested message fields, backed by one
 * shared default instance. The static initializer builds that instance and registers it with
 * MessageBase. dispatch answers a selector number with one of six things: a constant byte, null, a
 * DetailRecord that lists FieldTags.COMPLEX_TAG, a fresh instance, a MethodToken, or the default
 * instance itself.
 */
package app.message;

public final class ComplexMessage extends MessageBase implements Dispatchable {
    private static final ComplexMessage DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    /**
     * Starts at -1, so every new instance, including the default one, reads -1 here rather than 0.
     */
    private int index = -1;

    private boolean enabled;
    private boolean visible;

    private RequestMode mode;
    private SubMessageB subB;
    private SubMessageC subC;
    private IntOptionsMessage optionsC;
    private IntOptionsMessage optionsB;
    private IntOptionsMessage optionsA;
    private SubMessageD subD;
    private ConfigDetailMessage detail;
    private SubMessageE subE;
    private LabelMessage label;
    private SubMessageG subG;
    private SubMessageH subH;
    private SubMessageI subI;
    private PairMessage pair;

    private UrlMessage url;

    @Override
    public final Object dispatch(int n, MessageBase message) {
        // Selectors are one-based: n from 1 to 6 maps to cases 0 to 5, so n = 4 yields a new
        // ComplexMessage, and any other n returns null.
        switch (n - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: return new DetailRecord(DEFAULT_INSTANCE, "",
                new Object[]{"", "", FieldTags.COMPLEX_TAG, "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3: return new ComplexMessage();
            case 4: return new MethodToken(29, DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    static {
        // Runs once when the class initializes; cases 2, 4 and 5 of dispatch embed or return the
        // instance stored here.
        ComplexMessage instance = new ComplexMessage();
        DEFAULT_INSTANCE = instance;
        MessageBase.registerDefaultInstance(ComplexMessage.class, instance);
    }
}
