/*
 * Holds the shared map-entry type for string keys with message values, defaulting to ConfigValue's
 * default instance.
 */
package app.measurement;

public abstract class DefaultSchema {
    public static final MapEntryType schema = new MapEntryType(FieldType.STRING, FieldType.MESSAGE, ConfigValue.getDefaultInstance());
}
