/*
 * Checked exception with a message and a cause that skips stack capture, because fillInStackTrace
 * returns the exception unchanged.
 */
package app.measurement;

public final class LightweightException extends Exception {
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public LightweightException(String message, Throwable cause) {
        super(message, cause);
    }
}
