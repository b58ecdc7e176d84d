/*
 * Packs many small deferred jobs into one Runnable. Each instance pairs an integer opcode with a
 * target object, and run() switches on the opcode, casts the target to the type that branch
 * expects and does one short action on it. The actions include draining a list, flushing marked
 * values to a store under locks, decrementing a guarded counter, removing or animating views,
 * stepping a state enum and posting a channel call. Instances hold no shared state of their own,
 * and any locking uses the target's own monitors. The opcode is fixed at construction, so a
 * mismatched target only fails when run() executes.
 */
package app.security;

import a6.a5_2;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.activity.ComponentDialog;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;
import com.elrolia.qbank.wearable.WatchAdbManager;

import app.discovery.WearBridge;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonInstanceManager;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Immutable pair of opcode and target. Nothing checks that they match, so a wrong pairing surfaces
 * as a ClassCastException inside run().
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 28 have their own case, and any other value falls
     * to the default branch.
     */
    public final int opcode;
    /**
     * Receiver of the action. Its runtime type must match the cast in the chosen branch.
     */
    public final Object target;

    public DispatchTask(h8.p_2 target, boolean flag) {
        this.opcode = 27;
        this.target = target;
    }

    // Copies the marked map out under its lock and hands the copy to the store.
    private final void flushMarkedMap() {
        X2.m keys = (X2.m) target;
        AtomicReference pending = (AtomicReference) keys.c;
        Map map = null;
        // The pending slot in c is cleared before locking, whether or not the map turns out to be
        // marked.
        pending.set(null);
        synchronized (keys) {
            AtomicMarkableReference marked = (AtomicMarkableReference) keys.b;
            if (marked.isMarked()) {
                j8.e_2 current = (j8.e_2) marked.getReference();
                synchronized (current) {
                    // The HashMap copy is detached from current.a, so later changes to the live
                    // map do not reach the store.
                    map = Collections.unmodifiableMap(new HashMap<>(current.a));
                }
                // Clearing the mark with the same reference means that a second flush with no
                // change in between produces no map and skips the store.
                marked.set((j8.e_2) marked.getReference(), false);
            }
        }
        // The store call runs outside both locks and is skipped when nothing was marked.
        if (map != null) {
            q.X0 metadata = (q.X0) keys.d_2;
            ((j8.h_2) metadata.b).h((String) metadata.d_2, map, keys.a);
        }
    }

    @Override
    public final void run() {
        // Every branch returns straight after its action, and none falls through.
        switch (opcode) {
            case 0: {
                u0_2 queue = ((u0_2) target);
                LinkedList<s1> list = queue.c;
                // Items are taken from the front one at a time until the list is empty. Null items
                // are skipped rather than passed to queue.c.
                while (!list.isEmpty()) {
                    s1 item;
                    if (list.isEmpty()) {
                        item = null;
                    } else {
                        item = (s1) list.remove(0);
                    }

                    if (item != null) {
                        queue.c(item);
                    }
                }
                return;
            }
            case 1: {
                W1.p_2 receiver = (W1.p_2) target;

                b2.c_2 value = new b2.c_2(20);
                receiver.e(-1, value);

                return;
            }
            case 2: {
                c2.H_2 monitor = (c2.H_2) target;
                // Acts only once a0 has reached 300000. For example, 299999 leaves everything
                // unchanged, while 300000 sets s1 and resets a0 to 0, so the threshold must be
                // reached again before the next trigger.
                boolean ok = (monitor.a0 >= 300000L);

                if (ok) {
                    c2.J_2 error = (c2.J_2) monitor.n.b;

                    error.s1 = true;

                    monitor.a0 = 0;
                }

                return;
            }
            case 3: {
                U4.v_2 v = ((U4.v_2) target
                );
                v.v(true);
                return;
            }
            case 4: {
                A0.j_2 task = ((A0.j_2) target);
                task.d(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                return;
            }
            case 5: {
                ((e0.n) target).close();
                return;
            }

            case 6: {
                e0.f_2 t = ((e0.f_2) target);
                // j is set before d() is called, so d() already sees the flag.
                t.j = true;
                t.d();
                return;
            }
            case 7: {
                AbstractMap map = ((e0.q_2) target).c;
                // A null map means there is nothing to visit. Otherwise c() is called on every
                // value in the map's iteration order.
                if (map == null) {
                    return;
                }
                Iterator iterator = map.values().iterator();
                while (iterator.hasNext()) {
                    ((e0.m) iterator.next()).c();
                }
                return;
            }

            case 8: {
                f0.e_2 v = ((f0.e_2)target);
                // Same ordering as case 6: the flag f is set before d() runs.
                v.f = true;
                v.d();
                return;
            }
            case 9: {
                AbstractMap map = ((f0.f_2) target).d;
                // Same walk as case 7, but over f0.f_2.d.
                if (map == null) {
                    return;
                }
                Iterator iterator = map.values().iterator();
                while (iterator.hasNext()) {
                    ((e0.m) iterator.next()).c();
                }
                return;
            }
            case 10: {
                f1.d holder = ((f1.d) target);
                ViewParent parent = holder.a.getParent();
                // A null parent fails instanceof, so an already detached view is left alone.
                if (parent instanceof ViewGroup) {
                    ViewGroup viewgroup = (ViewGroup)parent;
                    viewgroup.removeView(holder.a);
                }
                return;
            }

            case 11: {

                g.i_2 holder = (g.i_2) target;

                Runnable pending = holder.b;
                // The stored runnable runs at most once because it is cleared after running, so a
                // repeated dispatch does nothing. If it throws, b stays set.
                if (pending != null) {
                    pending.run();
                    holder.b = null;
                }

                return;
            }
            case 12: {
                ComponentDialog.a(((ComponentDialog) target));
                return;
            }
            case 13: {
                ((a_2) target).F();

                return;
            }
            case 14: {

                g4.b_2 abs = (g4.b_2) target;

                // Centres the view: each offset is half the leftover space. For example, a
                // container 1000 pixels tall with k of 200 gives y = 400.
                int j = (abs.b.getHeight()-g4.b_2.k)/2;
                int i = (abs.b.getWidth()-g4.b_2.j )/2;

                // x is placed 20 pixels to the right of the centred position.
                abs.c.setX(i + 20);
                abs.c.setY(j);

                // Moves vertically from 0 to k minus 5 pixels relative to the view's position, so
                // with k of 200 it travels 195 pixels.
                Animation scrollAnimation = new TranslateAnimation(0, 0, 0, g4.b_2.k-5);
                //Animation Duration Per Cycle
                scrollAnimation.setDuration(3000);
                //How Much Times You Needs To Move Forw & Backw
                scrollAnimation.setRepeatCount(Animation.INFINITE);

                // REVERSE makes each repeat play backwards, which gives a continuous down-and-up
                // sweep.
                scrollAnimation.setRepeatMode(Animation.REVERSE);
                abs.c.startAnimation(scrollAnimation);

                return;
            }
            case 15: {

                j2.f_2 latch = (j2.f_2) target;
                synchronized (latch.a) {
                    // Once m is set, further dispatches leave the count alone.
                    if (latch.m) {
                        return;
                    }

                    // Decremented under latch.a. When l reaches exactly 0, latch.a() is called.
                    // Going below 0, for example on a third dispatch with a starting count of 2,
                    // records an IllegalStateException in n instead.
                    latch.l--;

                    if (latch.l <= 0)
                        if (latch.l < 0) {
                            IllegalStateException error = new IllegalStateException();
                            // Locking latch.a again is reentrant, since this thread already holds
                            // that monitor.
                            synchronized (latch.a) {
                                latch.n = error;
                            }
                        } else {
                            latch.a();
                        }
                }
                return;
            }

            case 16: {
                q.X0 rows = (q.X0) (target);
                String string = null;
                boolean changed = false;
                synchronized (rows.h) {
                    // Reading and unmarking happen together under rows.h, so only one dispatch
                    // sees a given change. The store call below runs outside the lock.
                    if (((AtomicMarkableReference) rows.h).isMarked()) {
                        string =
                                (String) ((AtomicMarkableReference) rows.h).getReference();
                        ((AtomicMarkableReference) rows.h).set(string, false);
                        changed = true;
                    } else {
                        string = null;
                    }
                }
                if (changed) {
                    j8.h_2 store = (j8.h_2) (rows.b);
                    store.i((String) rows.d_2, string);
                }

                return;
            }

            case 17: {
                flushMarkedMap();
                return;
            }

            case 18: {
                AndroidWebkitLibraryPigeonInstanceManager.a((AndroidWebkitLibraryPigeonInstanceManager) target);
                return;
            }

            case 19: {
                C0.f_2 owner = (C0.f_2) target;
                // Nothing happens while e is null.
                if (owner.e != null) {
                    owner.g();
                    k0.g_2 state = (k0.g_2) owner.f;
                    Db.k_2.b(state);
                    HashSet hashSet = (HashSet) owner.i;
                    synchronized (state.a) {
                        // When i is null, every key of state.b is visited. Otherwise only the keys
                        // in i are visited, and any that are absent from state.b are skipped.
                        Iterator it = (hashSet == null ? state.b.keySet() : hashSet).iterator();
                        while (it.hasNext()) {
                            k0.a_2 key = (k0.a_2) it.next();
                            if (state.b.containsKey(key)) {
                                state.m((k0.b_2) state.b.get(key));
                            }
                        }
                    }
                }

                return;
            }

            case 20: {
                L6.e_2 f = (L6.e_2) target;
                // c is cleared before the helper is checked, on both paths.
                f.c = false;

                SideSheetBehavior q = (SideSheetBehavior) f.e;
                r1.d helper = q.i;
                // With no helper, or when h() is false, x(f.b) is applied only if q.h equals 2.
                // Otherwise f.c(f.b) is called.
                if (helper == null || !helper.h()) {
                    if (q.h == 2) {
                        q.x(f.b);
                    }

                } else {
                    f.c(f.b);
                }

                return;
            }

            case 21: {
                h8.p_2 holder = ((h8.p_2) target);
                final l0.I_2 call = (l0.I_2)holder.c;
                // Returns at once when call.d is set, before any of the calls below.
                if (call.d) {
                    return;
                }

                a5_2.f("Recorder");

                final O.V0_2 command = call.a;
                final U.e1_2 settings = call.b;
                final l0.K_2 recorder = call.g;

                Objects.toString(recorder.G);
                a5_2.f("Recorder");

                final J.c_2 futures = recorder.e0;
                // futures.a() runs before the listener is attached to futures.i, and recorder.d is
                // passed as the executor for that listener.
                futures.a();

                Z.g_2.e((ListenableFuture) futures.i).a(new C1.n(call, command, settings, 24), recorder.d);

                return;
            }

            case 22: {
                ((l0.V_2) target).r();
                return;
            }
            case 23: {
                ((A0.j_2) ((J.c_2) target).j).b(null);
                return;
            }

            case 24: {
                ((WatchAdbManager) target).stopDiscovery();
                return;
            }

            case 25: {
                WearBridge wearableBridgePlugin = (WearBridge) target;
                MethodChannel methodChannel = wearableBridgePlugin.channel;
                // A null channel means the refresh request is dropped with no error. The call
                // sends no arguments and registers no result callback.
                if (methodChannel != null) {
                    methodChannel.invokeMethod("requestBalanceRefresh", (Object) null);
                }
                return;
            }

            case 26: {
                o0.f_2 source = (o0.f_2) target;
                o0.e_2 state = source.g;
                // state must be non-null, or ordinal() throws. Only ordinal 1 changes anything:
                // source moves to CONFIGURED before e() is called. Ordinal 2 only calls a5_2.f,
                // and every other state is ignored.
                switch (state.ordinal()) {
                    case 1: {
                        o0.e_2 next = o0.e_2.CONFIGURED;
                        Objects.toString(source.g);
                        Objects.toString(next);
                        a5_2.f("AudioSource");
                        source.g = next;

                        source.e();
                        break;
                    }
                    case 2: {
                        a5_2.f("AudioSource");
                        break;
                    }
                }

                return;
            }

            case 27: {
                // This task has no work of its own.
                return;
            }

            case 28: {
                m7.f_2 c = ((m7.f_2)target);
                o0.f_2 notifier = (o0.f_2) c.a;
                // q is set regardless of state, and a() is called only when g is STARTED.
                notifier.q = true;
                if (notifier.g == o0.e_2.STARTED) {
                    notifier.a();
                }

                return;
            }

            default: {
                // Any opcode without a case, including negatives or values above 28, expects an
                // o2.c_2 target.
                o2.c_2 owner = (o2.c_2) target;
                owner.y();
                return;
            }
        }
    }

    /**
     * General constructor. It takes target before opcode, the reverse of the field order, and does
     * not check that they match.
     */
    public DispatchTask(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
}
