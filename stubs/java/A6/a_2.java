/*
 * Stand-in for Play services Wearable (not served), under the obfuscated name the code calls.
 * Capability info: the nodes that have the capability.
 */
package A6;

import java.util.Set;

public final class a_2 {
    private final Set<B6.n0_2> nodes;

    public a_2(Set<B6.n0_2> nodes) {
        this.nodes = nodes;
    }

    public Set<B6.n0_2> j() {
        return nodes;
    }
}
