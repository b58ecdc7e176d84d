/*
 * Declares a check for supported message classes and a lookup of their RawMessageInfo.
 */
package app.measurement;

public interface MessageInfoFactory {
    boolean isSupported(Class messageType);

    RawMessageInfo messageInfoFor(Class messageType);
}
