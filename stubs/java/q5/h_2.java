/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * API settings; one default instance.
 */
package q5;

public final class h_2 {
    public static final h_2 c = new h_2();
}
