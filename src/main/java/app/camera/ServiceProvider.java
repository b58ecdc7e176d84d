/*
 * Defers to one of three providers held by an R1 owner, chosen by the index fixed at construction.
 */
package app.camera;

import E.R1;
import E.W1_2;
import E.e2_2;
import E.q_2;

public final class ServiceProvider implements Cb.a_2 {
    public final int index;
    public final R1 owner;

    public ServiceProvider(R1 r1, int i) {
        this.index = i;
        this.owner = r1;
    }

    @Override
    public final Object b() {
        // Index 0 reads owner.a and 1 reads owner.d_2; any other value, negatives included, falls
        // through to owner.b.
        switch (this.index) {
            case 0:
                return (q_2) this.owner.a.get();
            case 1:
                return (e2_2) this.owner.d_2.get();
            default:
                return (W1_2) this.owner.b.get();
        }
    }
}
