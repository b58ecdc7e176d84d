/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * A message event: path b, data c, and node d (the sender of a message to the phone, or the
 * target of one that the phone sent).
 */
package B6;

public final class i0_2 {
    public final String b;
    public final byte[] c;
    public final String d;

    public i0_2(String path, byte[] data, String nodeId) {
        this.b = path;
        this.c = data;
        this.d = nodeId;
    }
}
