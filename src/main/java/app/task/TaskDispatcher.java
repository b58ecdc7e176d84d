/*
 * Runs one of many short jobs as a Runnable: the integer kind picks the job, and the two captured
 * values are its inputs, so one class can serve as many small callbacks posted to executors,
 * handlers and threads. Each case casts first and second to the types it expects, so a kind paired
 * with the wrong values fails with ClassCastException only when run executes. Cases 2 to 5 check a
 * processing request and then post a new instance with kind 7, 8 or 9 to the request's executor,
 * so those three kinds always run as a second hop. Kinds 0 to 28 have their own branch, and any
 * other value, negatives included, runs the default branch.
 */
package app.task;

import B1.x_2;

import C4.q_2;

import E.b2_2;

import J5.Y6_2;
import J5.i8;

import K1.F_2;
import K1.G_2;

import L5.t_2;

import O.k0_2;
import O.m0_2;
import O.p0;
import O.u_2;
import O.v_2;
import O.w0_2;

import Q0.a_2;

import S1.T_2;
import S1.V_2;

import T.o_2;
import T.s_2;

import U.A0_2;
import U.I_2;
import U.K_2;
import U.N_2;
import U.O_2;
import U.U_2;
import U.d0_2;
import U.x0_2;

import V1.H_2;

import Z1.A_2;
import Z1.b0_2;
import Z1.g0_2;
import Z1.y_2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaRouter2;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import l.r_2;

import p2.z_2;

/**
 * Runs one of several small tasks on two captured values; {@code kind} selects the task.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Fixed at construction; chooses the switch branch in run, with values outside 0 to 28 going
     * to the default branch.
     */
    public final int kind;
    /**
     * Input whose meaning and required type depend on kind; nothing here checks it for null.
     */
    public final Object first;
    public final Object second;

    /**
     * The two values come first and the kind last; none of them is validated until run casts them.
     */
    public TaskDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // The default branch expects a Context and a checker whose fields c and d hold a
                // latch and an executor.
                Context context = (Context) this.first;
                com.zallador.talsec.security.g0_2 checker = (com.zallador.talsec.security.g0_2) this.second;
                byte[] bs = {};
                // Each string is made from a byte array after the array has gone through the
                // checker class's static c; this first one is passed with the context to yb.j_2.e.
                com.zallador.talsec.security.g0_2.c(bs, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                yb.j_2.e(context, new String(bs, charset).intern());
                byte[] bs1 = {};
                com.zallador.talsec.security.g0_2.c(bs1, new byte[]{});
                new String(bs1, charset).intern();
                // The latch and executor are read before the try so that both the catch and the
                // finally can reach them.
                CountDownLatch latch = checker.c;
                ExecutorService executor = checker.d;
                try {
                    int initTrigger = n4.g_2.a;
                    r_2 source = new r_2(new n4.e_2(context, 7));
                    // b and then e receive the same source object; an exception from building the
                    // source or from either call goes to the catch below.
                    checker.b(source);
                    checker.e(source);
                } catch (Exception exception) {
                    byte[] bs2 = {};
                    com.zallador.talsec.security.g0_2.c(bs2, new byte[]{});
                    Charset charset1 = StandardCharsets.UTF_8;
                    new String(bs2, charset1).intern();
                    byte[] bs3 = {};
                    com.zallador.talsec.security.g0_2.c(bs3, new byte[]{});
                    new String(bs3, charset1).intern();
                    // Release every waiter on failure.
                    long count = latch.getCount();
                    // Counts down one more time than getCount reported: with a count of 2,
                    // countDown runs for released 0, 1 and 2, and the third call is harmless
                    // because a latch at zero stays at zero.
                    long released = 0L;
                    if (0L <= count) {
                        while (true) {
                            latch.countDown();
                            if (released == count) {
                                // Leaves run entirely, but the finally block still shuts the
                                // executor down first.
                                return;
                            }
                            released += 1L;
                        }
                    }
                } finally {
                    // Runs on success, on failure and on the early return, so the executor is shut
                    // down on every path out of the try.
                    executor.shutdown();
                }
                break;
            }
            case 28: {
                String key = (String) this.first;
                // The key is a String and the guard supplies a flag a, a Context b and a
                // collection c from which the key is removed.
                Z3.f_2 guard = (Z3.f_2) this.second;
                byte[] bs = {};
                Z3.f_2.b(bs, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                // The same static call receives first the key and then the guard, each paired with
                // its own string.
                yb.j_2.e(key, new String(bs, charset).intern());
                byte[] bs1 = {};
                Z3.f_2.b(bs1, new byte[]{});
                yb.j_2.e(guard, new String(bs1, charset).intern());
                byte[] bs2 = {};
                Z3.f_2.b(bs2, new byte[]{});
                new String(bs2, charset).intern();
                byte[] bs3 = {};
                Z3.f_2.b(bs3, new byte[]{});
                new String(bs3, charset).intern();
                byte[] bs4 = {};
                Z3.f_2.b(bs4, new byte[]{});
                new String(bs4, charset).intern();
                // When the flag is set, the process is ended and the removal at the end of this
                // case is never reached.
                if (guard.a) {
                    byte[] bs5 = {};
                    Z3.f_2.b(bs5, new byte[]{});
                    new String(bs5, charset).intern();
                    byte[] bs6 = {};
                    Z3.f_2.b(bs6, new byte[]{});
                    new String(bs6, charset).intern();
                    Context context = guard.b;
                    byte[] bs7 = {};
                    Z3.f_2.b(bs7, new byte[]{});
                    // The service name comes from a byte array; if the result is null or not an
                    // ActivityManager, manager stays null and closing tasks is skipped.
                    Object service = context.getSystemService(new String(bs7, charset).intern());
                    ActivityManager manager;
                    if (service instanceof ActivityManager) {
                        manager = (ActivityManager) service;
                    } else {
                        manager = null;
                    }
                    // Close all app tasks, then end the process.
                    if (manager != null) {
                        List<ActivityManager.AppTask> appTasks = manager.getAppTasks();
                        if (appTasks != null) {
                            for (ActivityManager.AppTask task : appTasks) {
                                // Each of this app's tasks is finished and removed from the
                                // recent-tasks list before the process exits.
                                task.finishAndRemoveTask();
                            }
                        }
                    }
                    try {
                        // If System.exit throws an Exception, such as a SecurityException, the
                        // catch kills the process by its own pid instead; the RuntimeException
                        // below sends control to that same fallback should exit ever return.
                        System.exit(0);
                        byte[] bs8 = {};
                        Z3.f_2.b(bs8, new byte[]{});
                        Charset charset1 = StandardCharsets.UTF_8;
                        String message = new String(bs8, charset1).intern();
                        throw new RuntimeException(message);
                    } catch (Exception exception) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } catch (Throwable throwable) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        throw throwable;
                    }
                }
                // Only reached when guard.a is false.
                guard.c.remove(key);
                break;
            }
            case 27: {
                A_2 player = (A_2) this.first;
                Z1.F_2 update = (Z1.F_2) this.second;
                boolean discontinuity = true;
                // i0 drops by update.b, and the rest runs only when it reaches exactly zero: with
                // i0 at 3, an update with b 2 leaves 1 and is skipped, and a later one with b 1
                // brings it to 0 and is applied.
                int pendingAcks = player.i0 -= update.b;
                // k0 and j0 set here persist across skipped updates until the applying update
                // reads and clears them.
                if (update.d) {
                    player.j0 = update.e;
                    player.k0 = true;
                }
                if (pendingAcks == 0) {
                    V_2 timeline = ((b0_2) update.f).a;
                    boolean wasEmpty = player.I0.a.p();
                    int windowIndex = -1;
                    // Moving from a non-empty stored timeline (I0.a) to an empty new one resets J0
                    // to -1 and K0 to 0.
                    if (!wasEmpty && timeline.p()) {
                        player.J0 = -1;
                        player.K0 = 0L;
                    }
                    if (!timeline.p()) {
                        List list = Arrays.asList(((g0_2) timeline).h);
                        // t_2.p is given whether the array length matches the size of P; the loop
                        // below then pairs them by index.
                        t_2.p(list.size() == player.P.size());
                        for (int index = 0; index < list.size(); index++) {
                            ((y_2) player.P.get(index)).b = (V_2) list.get(index);
                        }
                    }
                    // Long.MIN_VALUE plus one; it stays this way unless a discontinuity computes a
                    // position below.
                    long positionUs = -9223372036854775807L;
                    if (player.k0) {
                        boolean bothEmpty = ((b0_2) update.f).a.p() && player.I0.a.p();
                        boolean samePeriod = ((b0_2) update.f).b.equals(player.I0.b);
                        boolean samePosition = ((b0_2) update.f).d == player.I0.s;
                        // The && binds tighter than ||: no discontinuity if both timelines are
                        // empty, or if b matches I0.b and d equals I0.s.
                        if (bothEmpty || samePeriod && samePosition) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            windowIndex = player.I();
                            // For a non-empty timeline where info.b.b() is false, timeline.g fills
                            // period M and its e is added, so a d of 1000 with e of 500 gives
                            // 1500; otherwise d is used as is.
                            if (!timeline.p() && !((b0_2) update.f).b.b()) {
                                b0_2 info = (b0_2) update.f;
                                z_2 periodId = info.b;
                                long requestedPosition = info.d;
                                Object periodUid = periodId.a;
                                T_2 period = player.M;
                                timeline.g(periodUid, period);
                                positionUs = requestedPosition + period.e;
                            } else {
                                positionUs = ((b0_2) update.f).d;
                            }
                        }
                    } else {
                        // Without k0, no discontinuity is reported and the window index stays -1.
                        windowIndex = -1;
                        discontinuity = false;
                    }
                    // k0 is cleared before f0 so that the next update starts without it.
                    player.k0 = false;
                    player.f0((b0_2) update.f, 1, discontinuity, player.j0, positionUs, windowIndex);
                }
                break;
            }
            case 26: {
                Z1.k_2 router = (Z1.k_2) this.first;
                Context context = (Context) this.second;
                // MediaRouter2.getInstance needs API 30 or later, and the router object keeps the
                // instance and route callback in a and b.
                router.a = MediaRouter2.getInstance(context);
                router.b = new Z1.i_2();
                V1.d listener = router.c;
                // Fails early with NullPointerException if c is null, before the executor wraps
                // it.
                Objects.requireNonNull(listener);
                b2_2 executor = new b2_2(listener, 1);
                // Per the platform signature, b2_2 is the Executor, b the route callback and the
                // static d the discovery preference; both registrations share this executor.
                router.a.registerRouteCallback(executor, router.b, Z1.k_2.d);
                Z1.j_2 controllerCallback = new Z1.j_2(router);
                router.a.registerControllerCallback(executor, controllerCallback);
                // After both callbacks are registered, c.y receives the result of the static a
                // applied to the router.
                router.c.y(Z1.k_2.a(router.a));
                break;
            }
            case 25: {
                a2.c_2 task = (a2.c_2) this.first;
                CountDownLatch latch = (CountDownLatch) this.second;
                try {
                    task.run();
                } finally {
                    // The latch is released even when the task throws; the exception still leaves
                    // run afterwards.
                    latch.countDown();
                }
                break;
            }
            case 24: {
                FlutterFirebaseMessagingBackgroundService.a((Intent) this.first, (CountDownLatch) this.second);
                break;
            }
            case 23: {
                V1.u_2 receiver = (V1.u_2) this.first;
                Context context = (Context) this.second;
                V1.v_2 observer = (V1.v_2) receiver.b;
                // The label blocks decide the result: break unknown ends at 0, break resolved
                // keeps the current value, and a null manager or a SecurityException also ends at
                // 0.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                int networkType = 1;
                resolved: {
                    unknown: {
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo;
                            try {
                                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            } catch (SecurityException securityException) {
                                break unknown;
                            }
                            // No active network, or one not connected, leaves the starting value
                            // 1.
                            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                int type = activeNetworkInfo.getType();
                                cellular: {
                                    // getType 0, 4 and 5 go to the subtype switch; 1 (the platform
                                    // Wi-Fi type) gives 2; 6 breaks out of cellular to give 5; 9
                                    // gives 7; any other type gives 8.
                                    if (type != 0) {
                                        if (type == 1) {
                                            networkType = 2;
                                            break resolved;
                                        }
                                        if (type != 4 && type != 5) {
                                            if (type != 6) {
                                                if (type != 9) {
                                                    networkType = 8;
                                                    break resolved;
                                                }
                                                networkType = 7;
                                                break resolved;
                                            }
                                            break cellular;
                                        }
                                    }
                                    // Subtypes 1 and 2 give 3; 3 to 12, 14, 15 and 17 give 4; 13
                                    // leaves the switch and gives 5; 18 gives 2; 20 gives 9 on API
                                    // 29 or later and 0 below it; any other subtype gives 6.
                                    switch (activeNetworkInfo.getSubtype()) {
                                        case 1:
                                        case 2:
                                            networkType = 3;
                                            break resolved;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 14:
                                        case 15:
                                        case 17:
                                            networkType = 4;
                                            break resolved;
                                        case 13:
                                            break;
                                        case 18:
                                            networkType = 2;
                                            break resolved;
                                        case 20:
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                networkType = 9;
                                                break resolved;
                                            }
                                            break unknown;
                                        default:
                                            networkType = 6;
                                            break resolved;
                                    }
                                }
                                networkType = 5;
                            }
                            break resolved;
                        }
                    }
                    networkType = 0;
                }
                // On API 31 or later a result of 5 is not reported here: a telephony callback is
                // registered with observer.a as its Executor and then unregistered, and 5 is
                // passed to observer.d only if either call throws a RuntimeException.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        V1.s_2 callback = new V1.s_2(observer);
                        telephonyManager.registerTelephonyCallback(observer.a, callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException runtimeException) {
                        observer.d(5);
                    }
                } else {
                    observer.d(networkType);
                }
                break;
            }
            case 22: {
                V1.v_2.a((V1.v_2) this.first, (Context) this.second);
                break;
            }
            case 21: {
                V1.d listeners = (V1.d) this.first;
                // f is replaced before the notifier is built, so the stored value changes even
                // when nothing is posted.
                Object value = listeners.f = ((Z1.s_2) this.second).apply_2(listeners.f);
                V1.b_2 notifier = new V1.b_2(listeners, value, 1);
                H_2 handler = (H_2) listeners.c;
                // The notifier is handed to the handler only while the thread of its looper is
                // alive.
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(notifier);
                }
                break;
            }
            case 20: {
                FlutterFirebaseCrashlyticsPlugin.n((FlutterFirebaseCrashlyticsPlugin) this.first, (String) this.second);
                break;
            }
            case 19: {
                Map.Entry entry = (Map.Entry) this.first;
                x0_2 state = (x0_2) this.second;
                // The map entry's key is the observer; the state's field a is what it receives.
                A0_2 observer = (A0_2) entry.getKey();
                observer.a(state.a);
                break;
            }
            case 18: {
                T9.c_2 observable = (T9.c_2) this.first;
                A0.i_2 completer = (A0.i_2) this.second;
                x0_2 value = (x0_2) ((F_2) observable.b).getValue();
                // A null value fails the completer with IllegalStateException; otherwise the
                // completer gets the value's field a.
                if (value == null) {
                    completer.d(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    completer.b(value.a);
                }
                break;
            }
            case 17: {
                T9.c_2 observable = (T9.c_2) this.first;
                A0_2 observer = (A0_2) this.second;
                x0_2 value = (x0_2) ((F_2) observable.b).getValue();
                // Unlike case 18, a null value here is skipped silently.
                if (value != null) {
                    observer.a(value.a);
                }
                break;
            }
            case 16: {
                d0_2 source = (d0_2) this.first;
                A0_2 observer = (A0_2) this.second;
                Exception error;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // The break leaves the switch, so onError runs only when one of the two
                    // catches sets error.
                    observer.a(source.a.b);
                    break;
                } catch (ExecutionException executionException) {
                    error = executionException;
                } catch (InterruptedException interruptedException) {
                    error = interruptedException;
                }
                observer.onError(error);
                break;
            }
            case 15: {
                U_2 registry = (U_2) this.first;
                K_2 observer = (K_2) this.second;
                // Removal and teardown happen under the lock on a; when the last observer leaves,
                // e.b(null) runs before e and d are cleared, so the call still has a live e.
                synchronized (registry.a) {
                    registry.c.remove(observer);
                    if (registry.c.isEmpty()) {
                        registry.e.b(null);
                        registry.e = null;
                        registry.d = null;
                    }
                }
                break;
            }
            case 14: {
                v_2 owner = (I_2) this.first;
                N_2 observer = (N_2) this.second;
                owner.v().observeForever(observer);
                break;
            }
            case 13: {
                K_2 owner = (K_2) this.first;
                G_2 observer = (G_2) this.second;
                owner.r().v().removeObserver(observer);
                break;
            }
            case 12: {
                O_2 manager = (O_2) this.first;
                Set<u_2> removed = (Set<u_2>) this.second;
                B4.s_2 registry = manager.a;
                i8.a();
                synchronized (registry.a) {
                    for (u_2 item : removed) {
                        // Keys whose a equals the removed item's a are collected first and removed
                        // afterwards, because removing from a HashMap while iterating its key set
                        // throws ConcurrentModificationException; one item can match several keys.
                        Iterable keys = ((HashMap) registry.h).keySet();
                        ArrayList matches = new ArrayList<>();
                        for (Object key : keys) {
                            if (((u_2) key).a.equals(item.a)) {
                                matches.add(key);
                            }
                        }
                        int size = matches.size();
                        int index = 0;
                        while (index < size) {
                            Object match = matches.get(index);
                            index++;
                            ((HashMap) registry.h).remove((u_2) match);
                        }
                    }
                }
                break;
            }
            case 11: {
                String name = (String) this.first;
                FlutterFirebaseCorePlugin.m((b6.i_2) this.second, name);
                break;
            }
            case 10: {
                Context context = (Context) this.first;
                V1.h_2 callback = (V1.h_2) this.second;
                // The static field is set before c runs, so code run by the callback sees the
                // AudioManager.
                T1.j_2.a = (AudioManager) context.getSystemService("audio");
                callback.c();
                break;
            }
            case 9: {
                T.f_2 request = (T.f_2) this.first;
                p0 exception = (p0) this.second;
                k0_2 callback = request.d;
                // A null callback throws IllegalStateException here rather than dropping the
                // error.
                if (callback == null) {
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                callback.onError(exception);
                break;
            }
            case 8: {
                T.f_2 request = (T.f_2) this.first;
                m0_2 results = (m0_2) this.second;
                k0_2 callback = request.d;
                // Both callback and results must be non-null, or NullPointerException is thrown
                // before onImageSaved.
                Objects.requireNonNull(callback);
                Objects.requireNonNull(results);
                callback.onImageSaved(results);
                break;
            }
            case 7: {
                T.f_2 request = (T.f_2) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                k0_2 callback = request.d;
                // A missing callback just drops the bitmap.
                if (callback != null) {
                    callback.onPostviewBitmapAvailable(bitmap);
                }
                break;
            }
            case 6: {
                s_2 owner = (s_2) this.first;
                T.q_2 request = (T.q_2) this.second;
                owner.e.remove(request);
                break;
            }
            case 5: {
                o_2 processing = (o_2) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                Y6_2.f("ProcessingRequest");
                T.q_2 request = processing.h;
                i8.a();
                // Requests with g set are skipped; otherwise the bitmap goes on to the request's
                // executor as kind 7, with no check on request.c.
                if (!request.g) {
                    T.f_2 takePicture = request.a;
                    takePicture.c.execute(new TaskDispatcher(takePicture, bitmap, 7));
                }
                break;
            }
            case 4: {
                o_2 processing = (o_2) this.first;
                p0 exception = (p0) this.second;
                Y6_2.f("ProcessingRequest");
                T.q_2 request = processing.h;
                i8.a();
                if (!request.g) {
                    // L5.q_2.g is given the message and whether request.c is done; then request.a
                    // runs before the error is posted as kind 9.
                    L5.q_2.g("onImageCaptured() must be called before onFinalResult()", request.c.isDone());
                    request.a();
                    i8.a();
                    T.f_2 takePicture = request.a;
                    takePicture.c.execute(new TaskDispatcher(takePicture, exception, 9));
                }
                break;
            }
            case 3: {
                o_2 processing = (o_2) this.first;
                m0_2 results = (m0_2) this.second;
                Y6_2.f("ProcessingRequest");
                T.q_2 request = processing.h;
                i8.a();
                if (!request.g) {
                    // Same check as case 4, after which request.a runs and the results are posted
                    // to the executor as kind 8.
                    L5.q_2.g("onImageCaptured() must be called before onFinalResult()", request.c.isDone());
                    request.a();
                    T.f_2 takePicture = request.a;
                    takePicture.c.execute(new TaskDispatcher(takePicture, results, 8));
                }
                break;
            }
            case 2: {
                o_2 processing = (o_2) this.first;
                w0_2 image = (w0_2) this.second;
                Y6_2.f("ProcessingRequest");
                T.q_2 request = processing.h;
                i8.a();
                // When g is set the image is not passed on, so it is closed here.
                if (request.g) {
                    image.close();
                } else {
                    // Otherwise the same check and request.a run, and the image is handed with the
                    // request to x_2 on the request's executor.
                    L5.q_2.g("onImageCaptured() must be called before onFinalResult()", request.c.isDone());
                    request.a();
                    T.f_2 takePicture = request.a;
                    takePicture.c.execute(new x_2(takePicture, image));
                }
                break;
            }
            case 1: {
                R7.c_2 sender = (R7.c_2) this.first;
                CountDownLatch latch = (CountDownLatch) this.second;
                try {
                    // Only Exception is caught, so countDown runs whether sendBlocking returns or
                    // throws one.
                    q_2.sendBlocking(sender.h, z4.d.HIGHEST);
                } catch (Exception exception) {
                }
                latch.countDown();
                break;
            }
            case 0: {
                ((a_2) this.first).j((Typeface) this.second);
                break;
            }
        }
    }
}
