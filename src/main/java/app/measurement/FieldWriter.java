package app.measurement;

public final class FieldWriter {
    public final int wireType;

    public FieldWriter(int i) {
        this.wireType = i;
    }

    private final void skipField(ExtensionDescriptor abstractMethodRecord, Object obj, ValueHandler valueHandler) {
    }

    public final void writeField(ExtensionDescriptor abstractMethodRecord, Object obj, ValueHandler valueHandler) {
        switch (this.wireType) {
            case 0:
                break;
            default:
                // past a nesting depth of 20, packed values are handed over whole instead of dispatched
                if (abstractMethodRecord.packed && ((DepthCounter) DepthCounter.CURRENT.get()).depth > 20) {
                    valueHandler.handle(obj, abstractMethodRecord.name);
                    break;
                }
                abstractMethodRecord.dispatch(obj, valueHandler);
                break;
        }
    }
}
