/*
 * Listens for watch messages and keeps the reply to a ping. Each message on /qbank/pong from the
 * node in nodeRef.a overwrites responseRef with its bytes decoded as a string and counts down the
 * latch that a waiting thread blocks on.
 */
package app.discovery;

import B6.i0_2;

import Db.u_2;

import java.util.concurrent.CountDownLatch;

public final class PongListener implements A6.d {
    public final u_2 nodeRef;
    public final u_2 responseRef;
    public final CountDownLatch latch;

    public PongListener(u_2 nodeRef, u_2 responseRef, CountDownLatch latch) {
        this.nodeRef = nodeRef;
        this.responseRef = responseRef;
        this.latch = latch;
    }

    @Override
    public final void a(i0_2 msgEvent) {
        // nodeRef.a is read on each event, not at construction. Messages on other paths or from
        // other nodes are ignored and leave the latch untouched.
        if (Db.k_2.a(msgEvent.b, "/qbank/pong") && Db.k_2.a(msgEvent.d, this.nodeRef.a)) {
            byte[] bytes = msgEvent.c;
            this.responseRef.a = new String(bytes, Mb.a_2.a);
            this.latch.countDown();
        }
    }
}
