/*
 * Holds one ConfigLoader, set at construction and never reassigned.
 */
package app.measurement;

public final class ServiceHolder2 {

    public final ConfigLoader delegate;

    public ServiceHolder2(final ConfigLoader delegate2) {
        this.delegate = delegate2;
    }
}
