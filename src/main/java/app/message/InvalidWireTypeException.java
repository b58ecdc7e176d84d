/*
 * Fixed-message subclass, so catching InvalidProtocolBufferException also catches a bad wire type.
 */
package app.message;

public final class InvalidWireTypeException extends InvalidProtocolBufferException {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
