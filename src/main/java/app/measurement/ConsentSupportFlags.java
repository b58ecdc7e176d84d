/*
 * Exposes one long-valued flag built from a fixed name and the registry's shared source.
 */
package app.measurement;

public final class ConsentSupportFlags implements ConfigMarker {
   public static final LongFlag storageConsentSupportVersion = new LongFlag("measurement.service.storage_consent_support_version", (FlagSource)FlagRegistry.instance.source, 203600L);
}
