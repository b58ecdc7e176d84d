/*
 * Marker interface with no members; ServiceSupplier returns instances typed as it.
 */
package app.measurement;

public interface ServiceFlags {
}
