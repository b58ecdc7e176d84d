/*
 * Sends load and format events to a shared list of listener entries for one window index and media
 * period. Each public event method packs its arguments into a LoadData, converting times through
 * DetailInfo.convertTime. It wraps that data, together with this dispatcher, in a task object and
 * hands it to dispatchEvent, which posts one ListenerTask per listener onto that listener's own
 * handler. The short overloads of loadStarted and loadError fill the remaining fields with fixed
 * defaults and delegate to the full versions.
 */
package media.player;

import app.plugin.TaggedDispatcher;
import app.tasks.TaggedTask;

import media.format.PluginContext;

import media.util.DetailInfo;
import media.util.EventAction;

import media.dispatch.ListenerTask;

import media.load.LoadData;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import media.source.PeriodKey;
import media.source.LoadCanceledTask;
import media.source.LoadTask;
import media.source.LoadErrorTask;
import media.source.ListenerEntry;
import media.source.EventInfo;

public final class EventDispatcher {
    public final int windowIndex;
    public final PeriodKey mediaPeriodId;
    /**
     * The caller's list is kept as given, not copied; being copy-on-write, it lets dispatchEvent
     * iterate a snapshot while listeners are added or removed.
     */
    public final CopyOnWriteArrayList listeners;

    public EventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, PeriodKey mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    public final void dispatchEvent(EventAction action) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            final ListenerEntry entry = (ListenerEntry) it.next();
            Object listener = entry.listener;
            // Each listener gets its own ListenerTask, posted to the handler stored with it, in
            // list order.
            DetailInfo.post(entry.handler, new ListenerTask(action, listener, 23));
        }
    }

    public final void downstreamFormatChanged(int processorId, PluginContext pluginContext, int extra, Object connectionProfile, long time) {
        // Only the first time is converted; the second is passed unconverted as the constant
        // -9223372036854775807L, and the leading 1 is fixed.
        LoadData loadData = new LoadData(1, processorId, pluginContext, extra, connectionProfile, DetailInfo.convertTime(time), -9223372036854775807L);
        dispatchEvent(new TaggedDispatcher(this, loadData, 28));
    }

    public final void loadCompleted(final EventInfo eventDescriptor, int verb, int processorId, PluginContext pluginContext, int extra, Object connectionProfile, long startTime, long endTime) {
        LoadData loadData = new LoadData(verb, processorId, pluginContext, extra, connectionProfile, DetailInfo.convertTime(startTime), DetailInfo.convertTime(endTime));
        dispatchEvent(new LoadTask(this, eventDescriptor, loadData, 1));
    }

    public final void loadError(final EventInfo eventDescriptor, int verb, IOException exception, boolean aborted) {
        // Fills processorId -1, a null context and profile, extra 0 and the same constant for both
        // times, then delegates to the full loadError.
        loadError(eventDescriptor, verb, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, exception, aborted);
    }

    public final void loadCanceled(final EventInfo eventDescriptor, int verb, int processorId, PluginContext pluginContext, int extra, Object connectionProfile, long startTime, long endTime, int maxAttempts) {
        LoadData loadData = new LoadData(verb, processorId, pluginContext, extra, connectionProfile, DetailInfo.convertTime(startTime), DetailInfo.convertTime(endTime));
        dispatchEvent(new LoadCanceledTask(this, eventDescriptor, loadData, maxAttempts));
    }

    public final void upstreamDiscarded(int processorId, long startTime, long endTime) {
        // The verb is fixed at 1 and extra at 3, with no context or profile.
        final LoadData loadData = new LoadData(1, processorId, null, 3, null, DetailInfo.convertTime(startTime), DetailInfo.convertTime(endTime));
        PeriodKey periodId = this.mediaPeriodId;
        // getClass() throws NullPointerException when mediaPeriodId is null, so no task is posted
        // in that case.
        periodId.getClass();
        dispatchEvent(new TaggedTask(this, periodId, loadData, 7));
    }
    public final void loadStarted(final EventInfo eventDescriptor, int verb) {
        loadStarted(eventDescriptor, verb, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }
    public final void loadError(final EventInfo eventDescriptor, int verb, int processorId, PluginContext pluginContext, int extra, Object connectionProfile, long startTime, long endTime, IOException exception, boolean transition) {
        LoadData loadData = new LoadData(verb, processorId, pluginContext, extra, connectionProfile, DetailInfo.convertTime(startTime), DetailInfo.convertTime(endTime));
        dispatchEvent(new LoadErrorTask(this, eventDescriptor, loadData, exception, transition));
    }
    public final void loadStarted(final EventInfo eventDescriptor, int verb, int processorId, PluginContext pluginContext, int extra, Object connectionProfile, long startTime, long endTime) {
        LoadData loadData = new LoadData(verb, processorId, pluginContext, extra, connectionProfile, DetailInfo.convertTime(startTime), DetailInfo.convertTime(endTime));

        // Uses the same LoadTask type as loadCompleted; only the trailing 0 versus 1 tells them
        // apart.
        dispatchEvent(new LoadTask(this, eventDescriptor, loadData, 0));
    }
}
