/*
 * Holds one static Flag, made through the shared FlagRegistry factory from its measurement key and
 * false.
 */
package app.measurement;

public final class ConflictingApisFlags implements FlagGroup {

    public static final Flag removeConflictingApisFlag =
            FlagRegistry.factory.createFlag("measurement.remove_conflicting_first_party_apis.dev", false);
}
