/*
 * Marker interface that adds no members of its own to FieldList.
 */
package app.measurement;

public interface ConfigurableMarker extends FieldList {}
