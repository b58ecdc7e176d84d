/*
 * Packs many small callbacks into one CursorMapper, where the constructor's case index picks which
 * branch of resume runs and the captured object is what that branch acts on. Most branches treat
 * the argument as a completion throwable, a frame, a context or preferences, and return Unit, a
 * built object or a boolean. A few release locks, complete tasks or close surfaces. Others append
 * to queues, create a uniquely named graph, or write a preference.
 */
package app.camera;

import adapter.ActiveCamera;
import adapter.CameraChangedEvent;
import adapter.CameraStateMonitor;
import adapter.FrameInfo;
import adapter.UseCaseScope;
import adapter.UseCaseScopeImpl;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.hardware.camera2.CaptureResult;

import atomic.AtomicCounter;

import buffer.EventBuffer;

import callbacks.CursorMapper;

import capture.CameraHolder;

import channels.EventChannel;

import collections.BaseCollection;
import collections.IterableOps;
import collections.RingQueue;

import com.zallador.talsec.security.p0;

import config.StoreConfig;

import core.SurfaceHandle;

import dispatch.Dispatcher;

import futures.Completer;

import graph.GraphHandle;

import jobs.CompletableTask;
import jobs.Disposable;

import launch.IntentLauncher;

import legacy.LegacyDefaults;
import legacy.PrefsMigration;

import lists.ListUtil;

import migration.KeyCheck;
import migration.MigrationDefaults;
import migration.MigrationStep;

import pipe.GraphConfig;
import pipe.GraphId;
import pipe.PipeService;

import preferences.EditablePrefs;

import profile.ProfileDefaults;
import profile.ProfileState;

import security.SecurityResult;

import serial.FieldLayout;

import settings.SettingsStore;

import storage.ReadFailure;

import sync.LockWaiter;
import sync.MutexLock;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

public final class CameraActions implements CursorMapper {
    /**
     * Fixed at construction and chooses the resume branch; 0 to 18 have their own case and any
     * other value takes the default branch.
     */
    public final int caseIndex;
    /**
     * Object the chosen branch casts and acts on; its type must match what that branch expects, or
     * resume throws ClassCastException.
     */
    public final Object captured;

    /**
     * The waiter is not kept; index 12 makes resume release the given lock.
     */
    public CameraActions(MutexLock lock, LockWaiter waiter) {
        this(lock, 12);
    }

    /**
     * The store is not kept; index 19 sends resume to the default branch, which writes the given
     * value.
     */
    public CameraActions(SettingsStore store, String value) {
        this(value, 19);
    }

    public CameraActions(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override // callbacks.CursorMapper
    public final Object resume(Object arg) {
        // Each case casts its argument itself, so the caller must pass the type that case expects.
        switch (this.caseIndex) {
            case 0: {
                RequestTracker tracker = (RequestTracker) this.captured;
                Throwable th = (Throwable) arg;
                tracker.pendingJob = null;
                return Unit.INSTANCE;
            }
            case 1: {
                PipeHolder holder = (PipeHolder) this.captured;
                GraphConfig config = (GraphConfig) arg;
                PipeService pipe = holder.pipe;
                GraphHandle graph;
                // The closed check and the graph creation share one lock, so no graph is created
                // after the pipe is marked closed.
                synchronized (pipe.lock) {
                    if (pipe.closed) {
                        throw new IllegalStateException("Check failed.");
                    }
                    AtomicCounter counter = GraphId.counter;
                    // The shared counter makes names distinct, so successive calls give names such
                    // as "CameraGraph-1" then "CameraGraph-2".
                    String graphName = "CameraGraph-" + AtomicCounter.updater.incrementAndGet(counter);
                    graph = pipe.createGraph(config, new GraphId(graphName));
                }
                return graph;
            }
            case 2: {
                List<SurfaceHandle> list = (List) this.captured;
                Throwable th2 = (Throwable) arg;
                // Closes every surface in the captured list whether or not a throwable was passed.
                for (SurfaceHandle surface : list) {
                    surface.close();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Disposable disposable = (CompletableTask) this.captured;
                Throwable it = (Throwable) arg;
                Unit unit = Unit.INSTANCE;
                disposable.complete(unit);
                return unit;
            }
            case 4: {
                UseCaseScope scope = (UseCaseScope) this.captured;
                Throwable th = (Throwable) arg;
                Disposable disposable2 = ((UseCaseScopeImpl) scope).completion;
                Unit unit2 = Unit.INSTANCE;
                disposable2.complete(unit2);
                return unit2;
            }
            case 5: {
                CameraStateMonitor monitor = (CameraStateMonitor) this.captured;
                ActiveCamera activeCamera = (ActiveCamera) arg;
                Dispatcher dispatcher = monitor.dispatcher;
                CameraChangedEvent event = new CameraChangedEvent(activeCamera);
                ((EventChannel) dispatcher.channel).offer(event);
                return Unit.INSTANCE;
            }
            case 6: {
                ((RingQueue) ((EventBuffer) this.captured).queue).addLast(arg);
                return Unit.INSTANCE;
            }
            case 7: {
                ((RingQueue) ((Dispatcher) this.captured).pending).addLast(arg);
                return Unit.INSTANCE;
            }
            case 8: {
                IntentLauncher launcher = (IntentLauncher) this.captured;
                PendingIntent pendingIntent = (PendingIntent) arg;
                Activity activity = launcher.activity;
                if (activity != null) {
                    try {
                        // With no activity set, nothing is launched and the branch still returns
                        // Unit.
                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 11100, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        // rethrown unchanged, without wrapping
                        throw sneakyThrow(e);
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Map map = (Map) this.captured;
                FrameInfo frameInfo = (FrameInfo) arg;
                // Passes only if every key's value in the frame is among that key's allowed
                // values. An empty map passes. With {key: [1, 2]} a frame value of 3 returns false
                // at once, and the other keys are not checked.
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    CaptureResult.Key key = (CaptureResult.Key) entry.getKey();
                    List value = (List) entry.getValue();
                    if (!IterableOps.contains((Iterable) value, frameInfo.get(key))) {
                        return false;
                    }
                }
                return true;
            }
            case 10: {
                return ((SeedHolder) this.captured).get();
            }
            case 11: {
                ProfileDefaults defaults = (ProfileDefaults) this.captured;
                ReadFailure failure = (ReadFailure) arg;
                // The read failure is ignored, and a fresh state is built from the defaults
                // factory.
                return new ProfileState(defaults.factory.create(null), null, null);
            }
            case 12: {
                MutexLock lock = (MutexLock) this.captured;
                Throwable th3 = (Throwable) arg;
                lock.release(null);
                return Unit.INSTANCE;
            }
            case 13: {
                p0 loader = (p0) this.captured;
                SecurityResult result = (SecurityResult) arg;
                loader.a = result;
                loader.c.countDown();
                return Unit.INSTANCE;
            }
            case 14: {
                FieldLayout layout = (FieldLayout) this.captured;
                int index = (Integer) arg;
                // Formats one element as "name: value", using the element's name at that index and
                // the name of the element at that index.
                return layout.elementNames[index] + ": " + layout.elementAt(index).name();
            }
            case 15: {
                Void ignored = (Void) arg;
                return ((CameraHolder) this.captured).completion;
            }
            case 16: {
                // Prints a collection that holds itself as a placeholder, so building its text
                // never recurses into itself.
                return arg == ((BaseCollection) this.captured) ? "(this Collection)" : String.valueOf(arg);
            }
            case 17: {
                StoreConfig config = (StoreConfig) this.captured;
                Context context = (Context) arg;
                String name = config.sharedPreferencesName;
                LinkedHashSet keysToMigrate = MigrationDefaults.keys;
                KeyCheck keyCheck = new KeyCheck(keysToMigrate, null);
                // Builds one migration for the configured preferences file and returns it as a
                // single-element list.
                MigrationStep step = new MigrationStep(3, null);
                LinkedHashSet legacyKeys = LegacyDefaults.keys;
                return ListUtil.of(new PrefsMigration(context, name, legacyKeys, keyCheck, step));
            }
            case 18: {
                Completer completer = (Completer) this.captured;
                Throwable th4 = (Throwable) arg;
                // A null throwable counts as success, a CancellationException as cancellation, and
                // any other throwable as failure.
                if (th4 == null) {
                    completer.complete(null);
                } else if (th4 instanceof CancellationException) {
                    completer.cancel();
                } else {
                    completer.fail(th4);
                }
                return Unit.INSTANCE;
            }
            default: {
                String value = (String) this.captured;
                EditablePrefs prefs = (EditablePrefs) arg;
                // Stores the value under the fixed key before passing the same preferences and
                // value to record.
                prefs.put(SettingsStore.valueKey, value);
                SettingsStore.record(prefs, value);
                return null;
            }
        }
    }

    /**
     * Because generic casts are erased, the cast does not check the type, so a checked exception
     * leaves unwrapped. The RuntimeException return type lets callers write "throw
     * sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
