/*
 * Declares no members; implementing it only marks a type.
 */
package app.measurement;

public interface Callback {
}
