/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * A listener for messages that reach the phone.
 */
package A6;

public interface d {
    void a(B6.i0_2 event);
}
