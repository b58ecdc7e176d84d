/*
 * Resolves a completer by launching a coroutine in the stored scope, with mode choosing which
 * block runs.
 */
package app.camera;

import E.B_2;
import E.D_2;
import E.a0_2;

public final class CoroutineLauncher implements A0.k_2 {
    public final int mode;
    public final Ub.d scope;
    public final a0_2 flow;
    public final int offset;
    public final int limit;

    public CoroutineLauncher(Ub.d scope, a0_2 flow, int i, int i2, int i3) {
        this.mode = i3;
        this.scope = scope;
        this.flow = flow;
        this.offset = i;
        this.limit = i2;
    }

    @Override // A0.k_2
    public final Object r(A0.j_2 completer) {
        int i = this.mode;
        Ub.d scope = this.scope;
        int i2 = this.offset;
        int i3 = this.limit;
        a0_2 flow = this.flow;
        switch (i) {
            // Mode 0 launches a B_2 block and any other mode a D_2, each given the completer,
            // flow, offset and limit; the value from Pb.E_2.t is what r returns.
            case 0:
                return Pb.E_2.t(scope, null, null, new B_2(completer, null, flow, i2, i3), 3);
            default:
                return Pb.E_2.t(scope, null, null, new D_2(completer, null, flow, i2, i3), 3);
        }
    }
}
