/*
 * Holds one ConfigLoader, set at construction and never reassigned.
 */
package app.measurement;

public final class ConfigLoaderHolder {

    public final ConfigLoader delegate;

    public ConfigLoaderHolder(final ConfigLoader delegate2) {
        this.delegate = delegate2;
    }
}
