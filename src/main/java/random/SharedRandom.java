/*
 * Holds one java.util.Random, created once when the class is initialized.
 */
package random;

import java.util.Random;

public final class SharedRandom implements RandomHolder {
    public static final Random random;

    static {
        random = new Random();
    }
}
