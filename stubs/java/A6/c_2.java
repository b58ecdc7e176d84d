/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * A data map.
 */
package A6;

import java.util.HashMap;

public final class c_2 {
    public final HashMap<String, Object> a = new HashMap<>();
}
