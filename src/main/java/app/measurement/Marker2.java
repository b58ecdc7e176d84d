/*
 * Declares an empty marker interface with no methods.
 */
package app.measurement;

public interface Marker2 {}
