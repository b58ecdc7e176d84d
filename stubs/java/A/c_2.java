/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * A put-data-map request for a path; l() turns it into the put request.
 */
package A;

public final class c_2 {
    public final String a;
    public final A6.c_2 c = new A6.c_2();

    private c_2(String path) {
        this.a = path;
    }

    public static c_2 o(String path) {
        return new c_2(path);
    }

    public A6.e_2 l() {
        return new A6.e_2(a, c.a);
    }
}
