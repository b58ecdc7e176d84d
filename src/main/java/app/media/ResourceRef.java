/*
 * Wraps several unrelated resources behind one class, and the constructor picks a mode that fixes
 * what the shared untyped fields hold. Mode 3 drives a MediaCodec in asynchronous mode. configure
 * sets up the callback thread and starts the codec, buffer indices are then taken from queues held
 * by the AsyncCallback under its lock, and release shuts the enqueuer and codec down. Mode 1 is an
 * observable value kept in an AtomicReference, whose observers are wrapped and notified by version
 * number. Mode 4 builds one LogEvent and sends it once, after sampling rules decide whether it is
 * kept, and mode 0 launches a job in a subscriber scope and cancels it on release.
 */
package app.media;

import async.Job;
import async.LaunchedJob;
import async.Subscriber;
import async.SubscriberUtils;

import protos.AdbDevice;
import protos.ContextFlags;
import protos.FieldList;
import protos.FieldListBuilder;
import protos.Flag;
import protos.FlagSource;
import protos.ItemRef;
import protos.LogEntry;
import protos.LogEvent;
import protos.LogRequest;
import protos.LoggerContext;
import protos.Message2;
import protos.NamedCount;
import protos.PairCount;
import protos.ProtoFlag;
import protos.ProtoMessage;
import protos.StringFlag;

import errors.InvalidMessageException;

import observable.ErrorValue;
import observable.ObserverWrapper;
import observable.ValueObservable;
import observable.ValueObserver;

import common.DetailInfo;

import app.measurement.MemoizedSupplier;

import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Surface;

import app.security.DispatchTask;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.clearcut.zzp;
import com.google.common.util.concurrent.ListenableFuture;

import checks.Preconditions;

import sinks.BufferSink;

import codec.AsyncCallback;
import codec.BufferEnqueuer;
import codec.CodecAdapter;
import codec.CodecOperation;
import codec.FrameRenderedAdapter;
import codec.LoudnessHelper;

import collection.IntQueue;

import futures.FailedFuture;
import futures.FutureUtils;

import calls.ListenerKey;
import calls.ResultHolder;

import features.Feature;

import register.RegisterCall;

import results.ResultPair;

import runnables.BoundRunnable;

import video.FrameListener;

import crypto.CryptoData;

import logging.EventLogger;
import logging.PendingLogEvent;

import api.ApiClient;

import registry.ApiRegistry;

import scoped.ScopedCallback;

import runtime.FileSink;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every method casts the shared fields to the types of one particular mode, so calling a method
 * meant for another mode fails with ClassCastException or NullPointerException.
 */
public final class ResourceRef implements ValueObservable, CodecAdapter {
    /**
     * Fixed at construction: 0 is a scoped job, 1 an observable value, 3 a codec adapter and 4 a
     * log event. release only tells mode 0 apart from all the others.
     */
    public final int mode;
    // The fields below are shared by all modes; their meaning depends on mode.
    public Object codec;
    /**
     * Holds the lock object in modes 0 and 1, the BufferEnqueuer in mode 3 and the LogEvent in
     * mode 4.
     */
    public Object delegate;
    /**
     * Holds the ScopedCallback in mode 0, the observer-to-wrapper HashMap in mode 1, the
     * AsyncCallback in mode 3 and the ItemRef in mode 4.
     */
    public Object state;
    /**
     * In mode 1 this is the version counter. In mode 3 it tracks the codec lifecycle: 0 means
     * created, 1 means started by configure and 2 means released. In mode 4 it is the source id.
     */
    public int count;
    /**
     * Acts as a once-only guard: release has run in modes 0 and 3, a notification loop is running
     * in mode 1, and the event was already sent in mode 4.
     */
    public boolean released;
    /**
     * Holds the LaunchedJob in mode 0, the CopyOnWriteArraySet of wrappers in mode 1, the
     * LoudnessHelper in mode 3 and the EventLogger in mode 4.
     */
    public Object listeners;

    /**
     * Sets only the mode, so every other field keeps its default of null, zero or false. The
     * caller must fill in whatever the methods used with this instance cast.
     */
    public ResourceRef(int mode) {
        this.mode = mode;
    }



    /**
     * Builds a mode 4 event that sendLogEvent can send only once. The sourceExtension array is
     * stored by reference, not copied.
     */
    public ResourceRef(EventLogger logEventBuilder, byte[] sourceExtension) {
        this.mode = 4;
        this.listeners = logEventBuilder;
        this.count = logEventBuilder.sourceId;
        this.codec = logEventBuilder.account;
        this.state = logEventBuilder.itemRef;
        // Each LogEvent field is first set to an empty or zero value so none stays null; the time
        // fields are overwritten further down.
        LogEvent logEvent = new LogEvent();
        logEvent.timestampMillis = 0L;
        logEvent.elapsedRealtime = 0L;
        logEvent.eventCode = 0;
        // Lazily creates the shared empty entry array
        if (LogEntry.EMPTY_ARRAY == null) {
            // This is a double-checked lock: the outer test skips locking once the array exists,
            // and the inner test stops two threads that both saw null from each creating an array.
            synchronized (NamedCount.LOCK) {
                if (LogEntry.EMPTY_ARRAY == null) {
                    LogEntry.EMPTY_ARRAY = new LogEntry[0];
                }
            }
        }
        logEvent.entries = LogEntry.EMPTY_ARRAY;
        byte[] emptyBytes = AdbDevice.EMPTY_BYTES;
        logEvent.payload = emptyBytes;
        logEvent.sourceExtension = emptyBytes;
        logEvent.label = "";
        logEvent.category = "";
        logEvent.detail = "";
        // This value is overwritten below by the offset computed from the current timestamp.
        logEvent.timezoneOffsetSeconds = 180000L;
        logEvent.extraPayload = emptyBytes;
        logEvent.source = "";
        logEvent.extras = AdbDevice.EMPTY;
        logEvent.contextFlag = false;
        this.delegate = logEvent;
        this.released = false;
        boolean contextFlag = ContextFlags.read(logEventBuilder.context);
        logEvent.contextFlag = contextFlag;
        // getClass() only forces a NullPointerException when the logger has no clock; the times
        // themselves come from System and SystemClock.
        logEventBuilder.clock.getClass();
        logEvent.timestampMillis = System.currentTimeMillis();
        logEventBuilder.clock.getClass();
        logEvent.elapsedRealtime = SystemClock.elapsedRealtime();
        long timestamp = logEvent.timestampMillis;
        TimeZone timeZone = TimeZone.getDefault();
        // TimeZone.getOffset returns milliseconds, including daylight saving at that instant, so
        // dividing by 1000 gives seconds. For example, a zone at UTC+2 gives 7200000 ms, which is
        // stored as 7200.
        logEvent.timezoneOffsetSeconds = ((long) timeZone.getOffset(timestamp)) / 1000;
        logEvent.sourceExtension = sourceExtension;
    }



    /**
     * Mode 0 rejects a missing scope, then launches the start block in that scope. The launch
     * happens under the same lock that release takes, so a concurrent release waits until the job
     * is stored and can cancel it.
     */
    public ResourceRef(Subscriber scope, ScopedCallback callback) {
        this.mode = 0;
        FileSink.checkParameter(scope, "scope");
        this.codec = scope;
        this.state = callback;
        this.delegate = new Object();
        synchronized (this.delegate) {
            this.listeners = SubscriberUtils.launch(scope, null, null, new StartBlock(this, null), 3);
        }
    }



    /**
     * Mode 1 stores obj as the initial value behind an AtomicReference. The version count starts
     * at 0, and setValue raises it once for each distinct value.
     */
    public ResourceRef(Object obj) {
        this.mode = 1;
        this.delegate = new Object();
        this.count = 0;
        this.released = false;
        this.state = new HashMap();
        this.listeners = new CopyOnWriteArraySet();
        this.codec = new AtomicReference(obj);
    }

    /**
     * Must run once on a mode 3 instance before any buffers flow; checkState fails if the callback
     * already has a handler, so a second call throws before the codec is touched. The handler
     * thread starts and setCallback runs before configure, because asynchronous MediaCodec needs
     * its callback set first. The enqueuer is started before the codec.
     */
    public static void configure(ResourceRef resourceRef, MediaFormat mediaFormat, Surface surface, MediaCrypto mediaCrypto, int i) {
        MediaCodec mediaCodec = (MediaCodec) resourceRef.codec;
        AsyncCallback callback = (AsyncCallback) resourceRef.state;
        HandlerThread handlerThread = callback.thread;
        Preconditions.checkState(callback.handler == null);
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        mediaCodec.setCallback(callback, handler);
        callback.handler = handler;
        Trace.beginSection("configureCodec");
        mediaCodec.configure(mediaFormat, surface, mediaCrypto, i);
        Trace.endSection();
        ((BufferEnqueuer) resourceRef.delegate).start();
        Trace.beginSection("startCodec");
        mediaCodec.start();
        Trace.endSection();
        // On API 35 and later, the codec joins the loudness controller when one exists and accepts
        // it, and it is always added when there is no controller. The set add must succeed, so
        // adding the same codec twice fails checkState.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            LoudnessHelper loudnessHelper = (LoudnessHelper) resourceRef.listeners;
            if (loudnessHelper != null) {
                LoudnessCodecController controller = (LoudnessCodecController) loudnessHelper.controller;
                if (controller == null || controller.addMediaCodec(mediaCodec)) {
                    Preconditions.checkState(((HashSet) loudnessHelper.codecs).add(mediaCodec));
                }
            }
        }
        // Reached only if every step above succeeded. release checks for exactly 1 before shutting
        // down the enqueuer and callback.
        resourceRef.count = 1;
    }

    /**
     * Appends a label to prefix: 1 gives Audio and 2 gives Video, while any other value, such as
     * 5, gives the prefix followed by Unknown(5).
     */
    public static String describeType(int type, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        if (type == 1) {
            sb.append("Audio");
        } else if (type == 2) {
            sb.append("Video");
        } else {
            sb.append("Unknown(");
            sb.append(type);
            sb.append(")");
        }
        return sb.toString();
    }

    @Override
    public final void subscribeVendorParameters(ArrayList arrayList) {
        ((MediaCodec) this.codec).subscribeToVendorParameters(arrayList);
    }

    @Override
    public final void unsubscribeVendorParameters(ArrayList arrayList) {
        ((MediaCodec) this.codec).unsubscribeFromVendorParameters(arrayList);
    }

    @Override
    public final void setParameters(Bundle bundle) {
        ((BufferEnqueuer) this.delegate).setParameters(bundle);
    }

    @Override
    public final void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((BufferEnqueuer) this.delegate).queueInputBuffer(index, size, presentationTimeUs, flags);
    }

    @Override
    public final void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
        ((BufferEnqueuer) this.delegate).queueSecureInputBuffer(index, cryptoData, presentationTimeUs, flags);
    }

    /**
     * The false argument drops the buffer without rendering it to the surface.
     */
    @Override
    public final void releaseOutputBuffer(int i) {
        ((MediaCodec) this.codec).releaseOutputBuffer(i, false);
    }

    /**
     * Takes the same lock as addListener and setValue, so a removal never interleaves with
     * registering a wrapper.
     */
    @Override
    public final void removeListener(ValueObserver observer) {
        synchronized (this.delegate) {
            removeListenerLocked(observer);
        }
    }

    /**
     * Flushes the enqueuer first, then the codec. The pending flush count is raised under the
     * callback lock, so both dequeue methods return -1 until it drops back to zero. The codec is
     * started again right away because an asynchronous MediaCodec stays idle after flush until
     * start is called. The handler comes from configure, so flush requires configure to have run
     * first.
     */
    @Override
    public final void flush() {
        ((BufferEnqueuer) this.delegate).flush();
        ((MediaCodec) this.codec).flush();
        AsyncCallback callback = (AsyncCallback) this.state;
        synchronized (callback.lock) {
            callback.pendingFlushCount += 1L;
            Handler handler = callback.handler;
            String str = DetailInfo.TAG;
            handler.post(new DispatchTask(callback, 15));
        }
        ((MediaCodec) this.codec).start();
    }

    /**
     * Requires the register call, the unregister call and a holder carrying a ListenerKey;
     * otherwise a check fails. It then pairs a RegisterCall, built from the holder, the listeners
     * field as a Feature array, released and count, with an unregister pair keyed by that listener
     * key.
     */
    public final ResultPair createRegistration() {
        ApiRegistry.checkArgument("Must set register function", this.codec != null);
        ApiRegistry.checkArgument("Must set unregister function", this.state != null);
        ApiRegistry.checkArgument("Must set holder", this.delegate != null);
        MemoizedSupplier memoizedSupplier = (MemoizedSupplier) this.delegate;
        ListenerKey listenerKey = (ListenerKey) memoizedSupplier.delegate;
        ApiRegistry.checkNotNull(listenerKey, "Key must not be null");
        return new ResultPair(27, new RegisterCall(this, memoizedSupplier, (Feature[]) this.listeners, this.released, this.count), new ResultPair(this, listenerKey, 28), false);
    }

    /**
     * Reads the callback's current output format under its lock and throws IllegalStateException
     * while none is known.
     */
    @Override
    public final MediaFormat getOutputFormat() {
        MediaFormat mediaFormat;
        AsyncCallback callback = (AsyncCallback) this.state;
        synchronized (callback.lock) {
            mediaFormat = callback.outputFormat;
            if (mediaFormat == null) {
                throw new IllegalStateException();
            }
        }
        return mediaFormat;
    }

    @Override
    public final void detachSurface() {
        ((MediaCodec) this.codec).detachOutputSurface();
    }

    /**
     * Swapped under the callback lock so that callback code holding the lock sees either the old
     * sink or the new one. Always reports success.
     */
    @Override
    public final boolean setSink(BufferSink sink) {
        AsyncCallback callback = (AsyncCallback) this.state;
        synchronized (callback.lock) {
            callback.sink = sink;
        }
        return true;
    }

    /**
     * Adding an observer again first removes its old wrapper, so each observer has at most one.
     * Each new wrapper shares the value reference, and notifyVersion(0) is called after the lock
     * is released.
     */
    @Override
    public final void addListener(Executor executor, ValueObserver observer) {
        ObserverWrapper wrapper;
        synchronized (this.delegate) {
            removeListenerLocked(observer);
            wrapper = new ObserverWrapper((AtomicReference) this.codec, executor, observer);
            ((HashMap) this.state).put(observer, wrapper);
            ((CopyOnWriteArraySet) this.listeners).add(wrapper);
        }
        wrapper.notifyVersion(0);
    }

    /**
     * A stored ErrorValue becomes a failed future carrying its error; any other stored value
     * completes the future immediately.
     */
    @Override
    public final ListenableFuture getValueFuture() {
        Object obj = ((AtomicReference) this.codec).get();
        if (obj instanceof ErrorValue) {
            return new FailedFuture(((ErrorValue) obj).error, 1);
        }
        return FutureUtils.immediateFuture(obj);
    }

    /**
     * Runs the operation on the calling thread while holding the callback lock, after checkPending
     * has run, so nothing else that takes that lock can change the queues meanwhile.
     */
    @Override
    public final void runSynced(CodecOperation operation) {
        AsyncCallback callback = (AsyncCallback) this.state;
        BoundRunnable runnable = new BoundRunnable(this, operation, 29);
        synchronized (callback.lock) {
            callback.checkPending();
            runnable.run();
        }
    }

    /**
     * throwIfFailed and checkPending run before anything is taken, so they can throw instead of
     * returning an index. The method returns -1 when no index can be handed out.
     */
    @Override
    public final int dequeueInputIndex() {
        ((BufferEnqueuer) this.delegate).throwIfFailed();
        AsyncCallback callback = (AsyncCallback) this.state;
        synchronized (callback.lock) {
            callback.checkPending();
            // No buffers are handed out while a flush is pending or after shutdown
            if (callback.pendingFlushCount <= 0L && !callback.shutDown) {
                // Head equal to tail means the queue is empty. The head advances with & mask, so
                // with mask 15 a head of 15 wraps to 0.
                IntQueue queue = callback.inputIndices;
                if (queue.head != queue.tail) {
                    int index = queue.elements[queue.head];
                    queue.head = (queue.head + 1) & queue.mask;
                    return index;
                }
            }
            return -1;
        }
    }

    @Override
    public final void setFrameRenderedListener(FrameListener listener, Handler handler) {
        ((MediaCodec) this.codec).setOnFrameRenderedListener(new FrameRenderedAdapter(this, listener, 0), handler);
    }

    /**
     * Uses the same gating as dequeueInputIndex: it returns -1 while a flush is pending, after
     * shutdown, or when the queue is empty.
     */
    @Override
    public final int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        ((BufferEnqueuer) this.delegate).throwIfFailed();
        AsyncCallback callback = (AsyncCallback) this.state;
        synchronized (callback.lock) {
            callback.checkPending();
            if (callback.pendingFlushCount > 0L || callback.shutDown) {
                return -1;
            }
            IntQueue queue = callback.outputIndices;
            if (queue.head == queue.tail) {
                return -1;
            }
            int index = queue.elements[queue.head];
            queue.head = (queue.head + 1) & queue.mask;
            // A non-negative index is a ready buffer, and exactly one queued BufferInfo is removed
            // for it and copied into the caller's object. The getClass call throws if no output
            // format is known yet.
            if (index >= 0) {
                callback.outputFormat.getClass();
                MediaCodec.BufferInfo bufferInfo2 = (MediaCodec.BufferInfo) callback.bufferInfos.remove();
                bufferInfo.set(bufferInfo2.offset, bufferInfo2.size, bufferInfo2.presentationTimeUs, bufferInfo2.flags);
            } else if (index == -2) {
                callback.outputFormat = (MediaFormat) callback.formats.remove();
            }
            return index;
        }
    }

    /**
     * A second call throws. released is set before sampling, so an event that sampling drops still
     * cannot be sent again. The source key is sourceName, or, when the name is empty, the source
     * id as text if the id is not negative; with no key, no rule applies and the event is sent.
     */
    public final void sendLogEvent() {
        EventLogger logger = (EventLogger) this.listeners;
        if (this.released) {
            throw new IllegalStateException("do not reuse LogEventBuilder");
        }
        boolean shouldLog = true;
        this.released = true;
        LoggerContext loggerContext = new LoggerContext(logger.packageName, logger.versionCode, this.count, (String) this.codec, (ItemRef) this.state);
        LogEvent logEvent = (LogEvent) this.delegate;
        PendingLogEvent pendingEvent = new PendingLogEvent(loggerContext, logEvent);
        Context context = logger.contextHolder.context;
        boolean initialized = false;
        int eventCode = logEvent != null ? logEvent.eventCode : 0;
        // The boolean obtained from zzp.i chooses between the branch with a single string rule per
        // source and the branch with a rule list per source.
        boolean useRuleList = ((Boolean) zzp.i.a()).booleanValue();
        String str = loggerContext.sourceName;
        int sourceId = loggerContext.sourceId;
        if (!useRuleList) {
            // For example, an empty name with source id 42 gives the key "42", while id -1 gives
            // no key.
            if (str == null || str.isEmpty()) {
                str = sourceId >= 0 ? String.valueOf(sourceId) : null;
            }
            if (str != null) {
                String ruleText;
                // A string flag is created once per key and cached in the map. When there is no
                // context, or zzp.c returns false, there is no rule.
                if (context != null && zzp.c(context)) {
                    HashMap map = zzp.f;
                    Flag flag = (Flag) map.get(str);
                    if (flag == null) {
                        FlagSource flagSource = zzp.d;
                        flag = new StringFlag(flagSource, str, null, 1);
                        map.put(str, flag);
                    }
                    ruleText = (String) flag.get();
                } else {
                    ruleText = null;
                }
                // A rule reads "name,numerator/denominator"; the name part is optional
                FieldList rule = null;
                // Breaking out of parseRule leaves rule null, so a malformed or negative rule
                // never stops the event. For example, "ads,1/10" gives name ads, numerator 1 and
                // denominator 10, and "1/10" gives an empty name. "ads,/10" fails parseLong and is
                // ignored, and "/10" has its slash at index 0, so it is not parsed.
                parseRule:
                if (ruleText != null) {
                    int commaIndex = ruleText.indexOf(',');
                    String ruleName;
                    int start;
                    if (commaIndex >= 0) {
                        ruleName = ruleText.substring(0, commaIndex);
                        start = commaIndex + 1;
                    } else {
                        ruleName = "";
                        start = 0;
                    }
                    int slashIndex = ruleText.indexOf('/', start);
                    if (slashIndex > 0) {
                        long numerator;
                        long denominator;
                        try {
                            numerator = Long.parseLong(ruleText.substring(start, slashIndex));
                            denominator = Long.parseLong(ruleText.substring(slashIndex + 1));
                        } catch (NumberFormatException e) {
                            if (ruleText.length() != 0) {
                                "parseLong() failed while parsing: ".concat(ruleText);
                            }
                            break parseRule;
                        }
                        if (numerator < 0L || denominator < 0L) {
                            break parseRule;
                        }
                        FieldListBuilder builder = FieldList.newBuilder();
                        builder.ensureMutable();
                        FieldList.setName((FieldList) builder.instance, ruleName);
                        builder.ensureMutable();
                        FieldList.setNumerator((FieldList) builder.instance, numerator);
                        builder.ensureMutable();
                        FieldList.setDenominator((FieldList) builder.instance, denominator);
                        ProtoMessage message = builder.buildPartial();
                        // buildPartial skips the required-field check, so the memoized byte is
                        // read instead: 1 means initialized, 0 means not, and any other value runs
                        // a schema check. An uninitialized rule makes sendLogEvent throw
                        // InvalidMessageException.
                        byte memoized = (Byte) message.invoke(1);
                        if (memoized == 1) {
                            initialized = true;
                        } else if (memoized != 0) {
                            initialized = Message2.INSTANCE.schemaFor(message.getClass()).isInitialized(message);
                            message.invoke(2);
                        }
                        if (!initialized) {
                            throw new InvalidMessageException();
                        }
                        rule = (FieldList) message;
                    } else if (ruleText.length() != 0) {
                        "Failed to parse the rule: ".concat(ruleText);
                    }
                }
                if (rule != null) {
                    // Sampling takes its result from zzp.b, given the rule name combined with the
                    // context and the rule's numerator and denominator; a false result drops the
                    // event.
                    shouldLog = zzp.b(zzp.a(rule.getName(), zzp.d(context)), rule.getNumerator(), rule.getDenominator());
                }
            }
        } else {
            // Each rule whose event code is unset, 0 or equal to this event's code is tested in
            // turn. The first one for which zzp.b returns false drops the event, so every matching
            // rule must pass.
            if (str == null || str.isEmpty()) {
                str = sourceId >= 0 ? String.valueOf(sourceId) : null;
            }
            if (str != null) {
                List<FieldList> list = Collections.EMPTY_LIST;
                if (context != null) {
                    ConcurrentHashMap concurrentHashMap = zzp.e;
                    Flag flag = (Flag) concurrentHashMap.get(str);
                    if (flag == null) {
                        FlagSource flagSource = zzp.c;
                        PairCount defaults = PairCount.getDefaultInstance();
                        flagSource.getClass();
                        ProtoFlag protoFlag = new ProtoFlag(flagSource, str, defaults);
                        // putIfAbsent keeps whichever flag was stored first when two threads race,
                        // so every caller shares one instance per key.
                        flag = (Flag) concurrentHashMap.putIfAbsent(str, protoFlag);
                        if (flag == null) {
                            flag = protoFlag;
                        }
                    }
                    // Without a context the list stays empty, and this branch always sends the
                    // event.
                    list = ((PairCount) flag.get()).getRules();
                }
                for (FieldList next : list) {
                    if ((!next.hasEventCode() || next.getEventCode() == 0 || next.getEventCode() == eventCode) && !zzp.b(zzp.a(next.getName(), zzp.d(context)), next.getNumerator(), next.getDenominator())) {
                        shouldLog = false;
                        break;
                    }
                }
            }
        }
        // A dropped event still settles a fresh result holder with Status.e, and nothing is
        // enqueued.
        if (!shouldLog) {
            new ResultHolder(null).setResult(Status.e);
            return;
        }
        ApiClient apiClient = logger.apiClient;
        apiClient.getClass();
        // Events that pass sampling are wrapped with the logger context and queued on the API
        // client with code 2.
        apiClient.enqueue(2, new LogRequest(pendingEvent, apiClient.dispatcher));
    }

    @Override
    public final void release() {
        switch (this.mode) {
            // Under the lock, the released flag makes repeated calls return early and the start
            // job is cancelled. The release block is launched only after the lock is dropped.
            case 0:
                synchronized (this.delegate) {
                    if (this.released) {
                        return;
                    }
                    this.released = true;
                    Job job = (LaunchedJob) this.listeners;
                    if (job != null) {
                        job.cancel(null);
                    }
                    this.listeners = null;
                }
                SubscriberUtils.launch((Subscriber) this.codec, null, null, new ReleaseBlock(this, null), 3);
                return;
            // Only a started codec, with count 1, has its enqueuer and callback shut down.
            // Quitting the callback thread under its lock lets the dequeue methods see shutDown
            // and return -1.
            default:
                try {
                    if (this.count == 1) {
                        ((BufferEnqueuer) this.delegate).shutdown();
                        AsyncCallback callback = (AsyncCallback) this.state;
                        synchronized (callback.lock) {
                            callback.shutDown = true;
                            callback.thread.quit();
                            callback.clear();
                        }
                    }
                    this.count = 2;
                } finally {
                    // The nested finally blocks release the codec even if shutdown, stop or
                    // loudness removal throws. released keeps MediaCodec.release from running
                    // twice.
                    if (!this.released) {
                        try {
                            int i = Build.VERSION.SDK_INT;
                            // stop() runs before release only on API 30 through 32.
                            if (i >= Build.VERSION_CODES.R && i < Build.VERSION_CODES.TIRAMISU) {
                                ((MediaCodec) this.codec).stop();
                            }
                        } finally {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                                LoudnessHelper loudnessHelper = (LoudnessHelper) this.listeners;
                                if (loudnessHelper != null) {
                                    loudnessHelper.removeCodec((MediaCodec) this.codec);
                                }
                            }
                            ((MediaCodec) this.codec).release();
                            this.released = true;
                        }
                    }
                }
                return;
        }
    }

    /**
     * The long argument is the render timestamp in nanoseconds, so the buffer is rendered at that
     * time.
     */
    @Override
    public final void releaseOutputBufferAtTime(long j, int i) {
        ((MediaCodec) this.codec).releaseOutputBuffer(i, j);
    }

    /**
     * The caller must hold the delegate lock. The wrapper is marked inactive before it leaves the
     * set, and an unknown observer is ignored.
     */
    public final void removeListenerLocked(ValueObserver observer) {
        ObserverWrapper wrapper = (ObserverWrapper) ((HashMap) this.state).remove(observer);
        if (wrapper != null) {
            wrapper.active.set(false);
            ((CopyOnWriteArraySet) this.listeners).remove(wrapper);
        }
    }

    /**
     * The call does nothing when the new value equals the old one by Objects.equals. Otherwise the
     * version rises, and if another thread is already notifying, because released is true, this
     * call returns and that thread delivers the newer version.
     */
    public final void setValue(Object obj) {
        int i;
        Iterator it;
        synchronized (this.delegate) {
            if (Objects.equals(((AtomicReference) this.codec).getAndSet(obj), obj)) {
                return;
            }
            i = this.count + 1;
            this.count = i;
            if (this.released) {
                return;
            }
            this.released = true;
            it = ((CopyOnWriteArraySet) this.listeners).iterator();
        }
        // Observers are notified outside the lock, repeating while newer values arrive
        while (true) {
            while (it.hasNext()) {
                ((ObserverWrapper) it.next()).notifyVersion(i);
            }
            synchronized (this.delegate) {
                // For example, thread A sets version 5 and starts notifying, while thread B sets
                // version 6 and returns. A then sees count 6, not 5, reads the listeners again and
                // notifies with 6. It clears the flag only when no newer version has arrived.
                if (this.count == i) {
                    this.released = false;
                    return;
                }
                it = ((CopyOnWriteArraySet) this.listeners).iterator();
                i = this.count;
            }
        }
    }

    @Override
    public final void setVideoScalingMode(int i) {
        ((MediaCodec) this.codec).setVideoScalingMode(i);
    }

    @Override
    public final ByteBuffer getInputBuffer(int i) {
        return ((MediaCodec) this.codec).getInputBuffer(i);
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        ((MediaCodec) this.codec).setOutputSurface(surface);
    }

    @Override
    public final ByteBuffer getOutputBuffer(int i) {
        return ((MediaCodec) this.codec).getOutputBuffer(i);
    }

    /**
     * Mode 3 starts nothing here; configure must follow before buffers can be queued or dequeued.
     * count 0 tells release to skip shutting down the enqueuer and callback.
     */
    public ResourceRef(MediaCodec mediaCodec, HandlerThread handlerThread, BufferEnqueuer enqueuer, LoudnessHelper loudnessHelper) {
        this.mode = 3;
        this.codec = mediaCodec;
        // The callback only wraps the thread here; configure starts the thread and gives the
        // callback its handler.
        this.state = new AsyncCallback(handlerThread);
        this.delegate = enqueuer;
        this.listeners = loudnessHelper;
        this.count = 0;
    }


}
