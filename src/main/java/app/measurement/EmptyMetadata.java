/*
 * A shared metadata writer with no entries: size is 0, index reads always throw, and lookups by
 * descriptor find nothing.
 */
package app.measurement;

public final class EmptyMetadata extends AbstractWriter {
    public static final EmptyMetadata INSTANCE = new EmptyMetadata();

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final ExtensionDescriptor getKey(int i) {
        // With size 0, every index is out of range.
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object getValue(int i) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object findValue(ExtensionDescriptor descriptor) {
        return null;
    }
}
