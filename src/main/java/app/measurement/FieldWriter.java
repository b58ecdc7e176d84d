/*
 * Writes one extension field's value to a ValueHandler. The wire type fixed at construction
 * decides the path: type 0 writes nothing, and any other type dispatches the value through its
 * descriptor.
 */
package app.measurement;

public final class FieldWriter {
    public final int wireType;

    public FieldWriter(int i) {
        this.wireType = i;
    }

    private final void skipField(ExtensionDescriptor descriptor, Object obj, ValueHandler valueHandler) {
    }

    public final void writeField(ExtensionDescriptor descriptor, Object obj, ValueHandler valueHandler) {
        // Wire type 0 produces no output at all.
        switch (this.wireType) {
            case 0:
                break;
            default:
                // past a nesting depth of 20, packed values are handed over whole instead of dispatched
                if (descriptor.packed && ((DepthCounter) DepthCounter.CURRENT.get()).depth > 20) {
                    // Passes the value together with the descriptor's name.
                    valueHandler.handle(obj, descriptor.name);
                    break;
                }
                // At normal depth the descriptor decides how the value reaches the handler.
                descriptor.dispatch(obj, valueHandler);
                break;
        }
    }
}
