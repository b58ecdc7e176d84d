/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * A put-data request: path a, data b, and d, the sync deadline in milliseconds.
 */
package A6;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    public final String a;
    public final Map<String, Object> b;
    public long d;

    public e_2(String path, Map<String, Object> data) {
        this.a = path;
        this.b = new HashMap<>(data);
    }
}
