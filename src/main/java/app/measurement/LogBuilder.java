/*
 * Fluent logging contract: copy the builder, attach a cause, or log a message with arguments.
 */
package app.measurement;

public interface LogBuilder {
    LogBuilder copy();
    void log(String message, Object[] args);
    LogBuilder withCause(Throwable cause);
}
