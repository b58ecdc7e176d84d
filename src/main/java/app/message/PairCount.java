package app.message;

public abstract class PairCount {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Reading the field makes sure LabelStyle is initialized.
        LabelStyle labelStyle = LabelStyle.INSTANCE;
    }
}
