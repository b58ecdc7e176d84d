/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * A connected node: id a, display name b, and whether it has the app's capability (c).
 */
package B6;

public final class n0_2 {
    public final String a;
    public final String b;
    public final boolean c;

    public n0_2(String id, String displayName, boolean capable) {
        this.a = id;
        this.b = displayName;
        this.c = capable;
    }
}
