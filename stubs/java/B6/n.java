/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * A channel to node a; c collects the bytes written to it, and d tells it was closed.
 */
package B6;

import java.io.ByteArrayOutputStream;

public final class n {
    public final String a;
    public final ByteArrayOutputStream c = new ByteArrayOutputStream();
    public volatile boolean d;

    public n(String nodeId) {
        this.a = nodeId;
    }
}
