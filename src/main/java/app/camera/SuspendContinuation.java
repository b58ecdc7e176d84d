/*
 * Resumes a suspended call on K0_2. invokeSuspend saves the incoming result, sets the top bit of
 * state while keeping the lower bits, and re-enters parent.a with 0 and itself; for example, state
 * 1 becomes 0x80000001.
 */
package app.camera;

import E.K0_2;

public final class SuspendContinuation extends ub.c_2 {
    public final K0_2 parent;
    public Object result;
    public int state;
    public Pb.s_2 owner;
    public long index;

    public SuspendContinuation(K0_2 parent, ub.c_2 continuation) {
        super(continuation);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.parent.a(0L, this);
    }
}
