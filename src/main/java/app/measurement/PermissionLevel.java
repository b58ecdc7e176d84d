/*
 * An enum with one constant, whose only value names a permission level.
 */
package app.measurement;

public enum PermissionLevel {

    I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS
}
