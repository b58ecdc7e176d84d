/*
 * Marker interface with no methods; LazyHolder.get returns this type.
 */
package app.measurement;

public interface Payload {}
