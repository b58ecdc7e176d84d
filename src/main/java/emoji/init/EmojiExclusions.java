/*
 * Gives static access to the exclusion set kept by EventInfo.
 */
package emoji.init;

import java.util.Set;

public abstract class EmojiExclusions {
    public static Set<int[]> getExclusions() {
        return EventInfo.getExclusions();
    }
}
