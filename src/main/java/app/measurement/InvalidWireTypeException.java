/*
 * Parse failure raised when a message tag carries an invalid wire type.
 */
package app.measurement;

public final class InvalidWireTypeException extends ProtoParseException {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
