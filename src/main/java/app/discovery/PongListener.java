/*
 * Listens for watch messages and keeps the reply to a ping. Each message on /qbank/pong from the
 * node in nodeRef.element overwrites responseRef with its bytes decoded as a string and counts down the
 * latch that a waiting thread blocks on.
 */
package app.discovery;

import B6.i0_2;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

public final class PongListener implements A6.d {
    public final Ref.ObjectRef nodeRef;
    public final Ref.ObjectRef responseRef;
    public final CountDownLatch latch;

    public PongListener(Ref.ObjectRef nodeRef, Ref.ObjectRef responseRef, CountDownLatch latch) {
        this.nodeRef = nodeRef;
        this.responseRef = responseRef;
        this.latch = latch;
    }

    @Override
    public final void a(i0_2 msgEvent) {
        // nodeRef.element is read on each event, not at construction. Messages on other paths or from
        // other nodes are ignored and leave the latch untouched.
        if (Intrinsics.areEqual(msgEvent.b, "/qbank/pong") && Intrinsics.areEqual(msgEvent.d, this.nodeRef.element)) {
            byte[] bytes = msgEvent.c;
            this.responseRef.element = new String(bytes, Charsets.UTF_8);
            this.latch.countDown();
        }
    }
}
