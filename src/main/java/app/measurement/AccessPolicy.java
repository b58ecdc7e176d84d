/*
 * Enum with a single constant, ALLOWED, so there are no other cases to switch on.
 */
package app.measurement;

public enum AccessPolicy {
    ALLOWED
}
