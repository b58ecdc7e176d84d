/*
 * Marker interface with no members, usable only as a type tag.
 */
package app.measurement;

public interface EmptyMarker {}
