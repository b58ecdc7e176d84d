package app.message;

public final class ItemRef extends BinderRef {
    public ItemRef() {
        super("Protocol message tag had invalid wire type.");
    }
}
