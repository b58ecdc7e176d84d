/*
 * Bundles many unrelated deferred actions into one Runnable. A constructor stores an integer kind
 * and three untyped values, and run() switches on kind, casts the values to the types that branch
 * expects and performs the action on whatever thread runs it. Branches cover background emoji font
 * loading, camera and frame result forwarding, plugin and WebView callbacks, audio track release
 * with a shared executor reference count, observer removal, scan target updates, app icon encoding
 * and video encoder reconfiguration. Nothing is checked at construction, so values of the wrong
 * type fail with ClassCastException only inside run(). Any kind without its own case falls through
 * to the audio source branch.
 */
package emoji.init;

import adapter.FutureAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Base64;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;

import audio.ExecutorPool;

import audiosource.AudioSource;

import builders.GeneratedBuilder;

import callbacks.RecorderCallback;

import camera.CameraHelper;

import capture.CaptureCallback;
import capture.EncoderProfile;
import capture.GroupRecord;
import capture.LiveItem;
import capture.MetaRecord;
import capture.ResultForwarder;
import capture.Timebase;

import codec.DefaultEncoder;

import com.google.common.util.concurrent.ListenableFuture;

import completion.Completer;
import completion.CompleterFuture;

import concurrent.FailedFuture;
import concurrent.Futures;

import config.DataSpace;
import config.EncoderConfig;

import encoder.EncoderResolver;
import encoder.EncoderSettings;
import encoder.FallbackConfigSupplier;

import encoding.EncoderSession;

import frames.FrameResult;

import host.Controller;
import host.Delegate;
import host.Event;
import host.Host;
import host.Registry;
import host.Request;

import icons.IconCallback;
import icons.IconLoader;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver;
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.ResultKt;

import kt.FileSink;

import lazy.LazyHolder;

import listeners.FutureListener;

import maps.MapUtils;

import observe.ChangeObserver;
import observe.ObservableValue;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

import pairs.KeyValue;

import parcel.AbstractWriter;

import playback.ReleaseCallback;

import providers.ContactField;
import providers.ContactRegistry;
import providers.ProviderHolder;

import proxy.ProxyHandler;
import proxy.ProxyReceiver;

import queue.TargetQueue;

import quirks.Quirks;

import recorder.ConfigCompleter;
import recorder.EncoderState;
import recorder.RecorderSession;
import recorder.RecordingSpec;
import recorder.SurfaceListener;
import recorder.VideoRecorder;
import recorder.VideoSpec;

import resolvers.ConfigureResolver;

import responses.Response;

import results.CaptureResult;

import scan.ScanBridge;
import scan.ScanSession;

import scanning.ScanController;

import session.ConfigSource;
import session.SessionState;

import setup.EncoderConfigBuilder;

import stream.CommandEvent;
import stream.ObserverOwner;
import stream.StreamRequest;

import streams.ExtensionRegistry;
import streams.StreamList;
import streams.StreamSource;

import target.ScanTarget;

import app.security.DispatchTask;

import transition.Message2;
import transition.MessageSource;

import util.Checks;
import util.IntentBinding;
import util.LoadCallback;
import util.Log2;
import util.ThreadUtils;

import app.discovery.WearBridge;

// Runs one of several deferred actions; kind selects which one and how the three values are read.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 have their own cases, and every other value runs
     * the default audio source branch.
     */
    public final int kind;
    /**
     * The first value; in most branches it is the object acted on, though kind 7 stores an error
     * here and kind 27 stores a kotlin Result value.
     */
    public final Object subject;
    public final Object argument;
    public final Object payload;

    /**
     * General constructor that stores the values exactly as given, so the caller must pair each
     * kind with values of the types that branch casts to.
     */
    public DispatchRunnable(Object subject, Object argument, Object payload, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no branch falls through into the next one.
        switch (this.kind) {
            case 0:
                EmojiInitializer emojiInitializer = (EmojiInitializer) this.subject;
                LoadCallback loadCallback = (LoadCallback) this.argument;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.payload;
                // Runs on the single-thread executor created by EmojiInitializer.load, which
                // passes itself in as payload so that this branch can hand it on or shut it down.
                try {
                    EmojiConfig emojiConfig = IntentBinding.createConfig(emojiInitializer.context);
                    // A null config is turned into an exception so that it reaches the same
                    // failure path as any other error thrown below.
                    if (emojiConfig != null) {
                        FontMetadataLoader fontLoader = (FontMetadataLoader) (InitializerSource) emojiConfig.loader;
                        // The executor is assigned under the loader's own lock, and this happens
                        // before load() is called so the loader already holds it when loading
                        // starts.
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = threadPoolExecutor;
                        }
                        ((InitializerSource) emojiConfig.loader).load(new ShutdownExecutorCallback(loadCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    // Any Throwable here, including the missing provider case, is reported to the
                    // original callback and the executor is shut down directly, because the
                    // wrapper may never have been installed; ThreadPoolExecutor.shutdown can
                    // safely be called twice if load() had already wrapped it.
                    loadCallback.onFailure(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 1:
                ((CaptureCallback) this.subject).onCaptureResult(CameraHelper.fromBuilder((GeneratedBuilder) this.argument), (CaptureResult) this.payload);
                return;
            case 2:
                ((CaptureCallback) this.subject).onFrameResult(CameraHelper.fromBuilder((GeneratedBuilder) this.argument), (FrameResult) this.payload);
                return;
            case 3:
                ViewGroup viewGroup = (ViewGroup) this.subject;
                FileSink.checkParameter(viewGroup, "$container");
                androidx.fragment.app.c_2 animationInfo = (androidx.fragment.app.c_2) this.payload;
                FileSink.checkParameter(animationInfo, "this$0");
                viewGroup.endViewTransition((View) this.argument);
                animationInfo.c.a.c(animationInfo);
                return;
            case 4:
                androidx.fragment.app.F_2 inOperation = (androidx.fragment.app.F_2) this.subject;
                androidx.fragment.app.F_2 outOperation = (androidx.fragment.app.F_2) this.argument;
                androidx.fragment.app.f_2 transitionInfo = (androidx.fragment.app.f_2) this.payload;
                androidx.fragment.app.n inFragment = inOperation.c;
                androidx.fragment.app.n outFragment = outOperation.c;
                boolean reversed = transitionInfo.o;
                Message2 message2 = MessageSource.defaultMessage;
                FileSink.checkParameter(inFragment, "inFragment");
                FileSink.checkParameter(outFragment, "outFragment");
                if (reversed) {
                    outFragment.getEnterTransitionCallback();
                    return;
                } else {
                    inFragment.getEnterTransitionCallback();
                    return;
                }
            case 5:
                ProxyHandler proxyHandler = (ProxyHandler) this.subject;
                Intent intent = (Intent) this.argument;
                Response response = (Response) this.payload;
                // Calling getClass() throws NullPointerException right away if the handler is
                // null, before the intent is touched.
                proxyHandler.getClass();
                try {
                    proxyHandler.handleIntent(intent);
                    return;
                } finally {
                    // The response is completed in finally, so the waiting side is released even
                    // when handleIntent throws; the exception still propagates after completion.
                    response.complete(null);
                }
            case 6:
                ExternalParser.c((ExternalParser) this.subject, (InputStream) this.argument, (Metadata) this.payload);
                return;
            case 7:
                Throwable error = (Throwable) this.subject;
                ResultForwarder forwarder = (ResultForwarder) this.argument;
                List results = (List) this.payload;
                // The error takes precedence, so results are delivered only when error is null,
                // and a null results list is passed on unchanged.
                if (error != null) {
                    forwarder.listener.onError(error);
                    return;
                } else {
                    forwarder.listener.onResult(results);
                    return;
                }
            case 8:
                ArrayList arrayList = (ArrayList) this.subject;
                ChangeObserver observer = (ChangeObserver) this.argument;
                String str = (String) this.payload;
                // Scans the list for the first LiveItem whose id matches the payload string by
                // FileSink.areEqual; an empty list or no match leaves match null and the branch
                // does nothing.
                try {
                    int size = arrayList.size();
                    Object match = null;
                    int i = 0;
                    while (true) {
                        if (i >= size) {
                            break;
                        }
                        Object item = arrayList.get(i);
                        i++;
                        if (FileSink.areEqual(((LiveItem) item).getId(), str)) {
                            match = item;
                            break;
                        }
                    }
                    ObserverOwner owner = (LiveItem) match;
                    // The observer is removed only when an item matched and it exposes a non-null
                    // observable; every other outcome is a silent return.
                    if (owner != null) {
                        ObservableValue observable = owner.getObservable();
                        if (observable != null) {
                            observable.removeObserver(observer);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IllegalArgumentException unused) {
                    return;
                }
            case 9:
                FlutterFirebaseAnalyticsPlugin.e((FlutterFirebaseAnalyticsPlugin) this.subject, (String) this.argument, (Response) this.payload);
                return;
            case 10:
                FlutterFirebaseCorePlugin.d((com.google.firebase.a_2) this.subject, (Response) this.argument, (FlutterFirebaseCorePlugin) this.payload);
                return;
            case 11:
                FlutterFirebaseCrashlyticsPlugin.c((com.google.firebase.a_2) this.subject, (FlutterFirebaseCrashlyticsPlugin) this.argument, (Response) this.payload);
                return;
            case 12:
                ScanBridge scanBridge = (ScanBridge) this.subject;
                StreamSource streamSource = (StreamSource) this.argument;
                ScanTarget scanTarget = (ScanTarget) this.payload;
                ScanController scanController = scanBridge.controller;
                StreamList items = streamSource.items();
                TargetQueue targetQueue = scanController.queue;
                ConfigSource configSource = scanController.source;
                configSource.getClass();
                targetQueue.getClass();
                // The whole target list is replaced by a copy of the new items, whether or not the
                // list is empty.
                targetQueue.targets = ExtensionRegistry.copyOf(items);
                // first and reading are updated only for a non-empty list; with an empty list they
                // keep their previous values, and the getClass() check on scanTarget throws only
                // in the non-empty case.
                if (!items.isEmpty()) {
                    targetQueue.first = (ScanTarget) items.get(0);
                    scanTarget.getClass();
                    targetQueue.reading = scanTarget;
                }
                // current is recomputed only when it is null, so an existing current target
                // survives a new list; findCurrent gets the new targets and first entry together
                // with the stored state.
                if ((ScanTarget) targetQueue.current == null) {
                    targetQueue.current = TargetQueue.findCurrent(configSource, (ExtensionRegistry) targetQueue.targets, (ScanTarget) targetQueue.first, (SessionState) targetQueue.state);
                }
                // The queue is always updated from the session's current state last, after
                // targets, first and current have been settled.
                targetQueue.update(((ScanSession) configSource).currentState());
                return;
            case 13:
                IconLoader iconLoader = (IconLoader) this.subject;
                String str2 = (String) this.argument;
                MethodChannel.Result result = (MethodChannel.Result) this.payload;
                Context context = iconLoader.context;
                // With no context the branch returns without posting anything back to the caller.
                if (context != null) {
                    Object iconResult;
                    try {
                        Drawable applicationIcon = context.getPackageManager().getApplicationIcon(str2);
                        FileSink.checkExpression(applicationIcon, "getApplicationIcon(...)");
                        Bitmap bitmap;
                        // A BitmapDrawable already has a bitmap; any other drawable is painted
                        // onto a new ARGB_8888 bitmap the size of its intrinsic dimensions.
                        if (applicationIcon instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) applicationIcon).getBitmap();
                            FileSink.checkExpression(bitmap, "getBitmap(...)");
                        } else {
                            // Intrinsic sizes of zero or below are replaced by 1, since
                            // Bitmap.createBitmap rejects a non-positive size; a drawable
                            // reporting -1 by -1 gets a 1 by 1 bitmap.
                            bitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth() > 0
                                    ? applicationIcon.getIntrinsicWidth() : 1,
                                    applicationIcon.getIntrinsicHeight() > 0 ? applicationIcon.getIntrinsicHeight() : 1,
                                    Bitmap.Config.ARGB_8888);
                            FileSink.checkExpression(bitmap, "createBitmap(...)");
                            Canvas canvas = new Canvas(bitmap);
                            applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            applicationIcon.draw(canvas);
                        }
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 10 is ignored by the compressor
                        // and the full image is kept.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 10, stream);
                        String encoded = Base64.encodeToString(stream.toByteArray(), 2);
                        FileSink.checkExpression(encoded, "encodeToString(...)");
                        iconResult = Result.constructor_impl(encoded);
                    } catch (Throwable throwable) {
                        iconResult = Result.constructor_impl(ResultKt.createFailure(throwable));
                    }
                    // Any failure while loading, drawing or encoding becomes null, so the caller
                    // receives either the encoded string or null and never an error.
                    if (Result.isFailure_impl(iconResult)) {
                        iconResult = null;
                    }
                    String str3 = (String) iconResult;
                    // The reply goes through the loader's handler, so the MethodChannel result is
                    // answered on that handler's thread and not on the thread running this branch.
                    iconLoader.handler.post(new IconCallback(result, str3, 0));
                    return;
                }
                return;
            case 14:
                FlutterFirebaseMessagingPlugin.p((FlutterFirebaseMessagingPlugin) this.subject, (Map) this.argument, (Response) this.payload);
                return;
            case 15:
                FlutterFirebaseMessagingReceiver.a((ProxyReceiver) this.subject, (Context) this.argument, (BroadcastReceiver.PendingResult) this.payload);
                return;
            case 16:
                AudioTrack audioTrack = (AudioTrack) this.subject;
                Handler handler = (Handler) this.argument;
                ReleaseCallback releaseCallback = (ReleaseCallback) this.payload;
                try {
                    // flush and release run first; everything in finally runs even if release
                    // throws.
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The release callback is posted only while the handler's looper thread is
                    // still alive, since a message posted to a finished looper would never be
                    // delivered.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new DispatchTask(releaseCallback, 1));
                    }
                    // Every run of this branch gives back one reference on the shared ExecutorPool
                    // under its lock; when the count drops from 1 to 0 the executor is shut down
                    // and cleared, so the next user has to create a new one.
                    synchronized (ExecutorPool.lock) {
                        int remaining = ExecutorPool.refCount - 1;
                        ExecutorPool.refCount = remaining;
                        if (remaining == 0) {
                            ExecutorService executorService = ExecutorPool.executor;
                            executorService.getClass();
                            executorService.shutdown();
                            ExecutorPool.executor = null;
                        }
                    }
                }
            case 17:
                ProviderHolder providerHolder = (ProviderHolder) this.subject;
                StreamRequest streamRequest = (StreamRequest) this.argument;
                Map map = Collections.EMPTY_MAP;
                Completer completer = (Completer) this.payload;
                // Success completes the completer with null, while a RuntimeException from the
                // provider is put into it as a failure; an Error is not caught and propagates
                // instead.
                try {
                    providerHolder.provider.accept(streamRequest);
                    completer.set(null);
                    return;
                } catch (RuntimeException e) {
                    completer.setException(e);
                    return;
                }
            case 18:
                // The active flag is read when run() executes, not when the runnable is built, so
                // a change made in between decides which runnable runs.
                boolean providerActive = ((ProviderHolder) this.subject).active;
                Runnable whenActive = (Runnable) this.argument;
                Runnable otherwise = (Runnable) this.payload;
                if (providerActive) {
                    whenActive.run();
                    return;
                } else {
                    otherwise.run();
                    return;
                }
            case 19:
                ((ContactRegistry) this.subject).apply((ContactField) this.argument, (Map.Entry) this.payload);
                return;
            case 20:
                LazyHolder lazyHolder = (LazyHolder) this.subject;
                StreamRequest lazyRequest = (StreamRequest) this.argument;
                Map lazyMap = Collections.EMPTY_MAP;
                Completer lazyCompleter = (Completer) this.payload;
                try {
                    // Same flow as kind 17 but for a LazyHolder: a RuntimeException becomes the
                    // completer's failure and success completes with null.
                    lazyHolder.provider.accept(lazyRequest);
                    lazyCompleter.set(null);
                    return;
                } catch (RuntimeException exception) {
                    lazyCompleter.setException(exception);
                    return;
                }
            case 21:
                // As in kind 18, the flag is read at run time, and exactly one of the two
                // runnables is executed.
                boolean lazyActive = ((LazyHolder) this.subject).active;
                Runnable whenEnabled = (Runnable) this.argument;
                Runnable fallback = (Runnable) this.payload;
                if (lazyActive) {
                    whenEnabled.run();
                    return;
                } else {
                    fallback.run();
                    return;
                }
            case 22:
                WebViewClientProxyApi.WebViewClientImpl.e((WebViewClientProxyApi.WebViewClientImpl) this.subject, (WebView) this.argument, (WebResourceRequest) this.payload);
                return;
            case 23:
                WebViewClientProxyApi.WebViewClientImpl.s((WebViewClientProxyApi.WebViewClientImpl) this.subject, (WebView) this.argument, (ClientCertRequest) this.payload);
                return;
            case 24:
                RecorderSession recorderSession = (RecorderSession) this.subject;
                CommandEvent commandEvent = (CommandEvent) this.argument;
                Timebase timebase = (Timebase) this.payload;
                // A request whose future is already done is only logged and dropped, and the
                // current encoder session is left in place.
                if (commandEvent.request.future.isDone()) {
                    commandEvent.request.future.getClass();
                    Objects.toString(recorderSession.recorder.encoderSession);
                    Log2.debug("Recorder");
                    return;
                }
                EncoderSession currentSession = recorderSession.recorder.encoderSession;
                // Ordinals 0, 2 and 4 always go on to build a new session, ordinals 1 and 3 may
                // skip, and any other ordinal throws IllegalStateException.
                switch (((EncoderState) currentSession.state).ordinal()) {
                    case 0:
                    case 2:
                    case 4:
                        break;
                    case 1:
                    case 3:
                        // The same command is already being handled by the current session.
                        if (((CommandEvent) currentSession.command) == commandEvent && !recorderSession.recorder.isRestarting()) {
                            commandEvent.request.future.getClass();
                            Objects.toString(recorderSession.recorder.encoderSession);
                            Log2.debug("Recorder");
                            return;
                        }
                        break;
                    default:
                        throw new IllegalStateException("State " + ((EncoderState) currentSession.state) + " is not handled");
                }
                EncoderSession newSession = new EncoderSession(recorderSession.recorder.encoderFactory, recorderSession.recorder.executor, recorderSession.recorder.ioExecutor);
                RecordingSpec recordingSpec = (RecordingSpec) VideoRecorder.unwrap(recorderSession.recorder.mediaSpec);
                StreamRequest eventRequest = commandEvent.streamRequest;
                // Settings are resolved from the event's stream request, the unwrapped recording
                // spec and the recorder's encoder profiles; whether a profile was found decides
                // which config source is used below.
                EncoderSettings settings = EncoderResolver.resolve(eventRequest, recordingSpec, recorderSession.recorder.encoderProfiles);
                VideoSpec videoSpec = recordingSpec.videoSpec;
                Size surfaceSize = commandEvent.size;
                Range frameRateRange = commandEvent.frameRateRange;
                FileSink.checkParameter(timebase, "inputTimebase");
                FileSink.checkParameter(videoSpec, "videoSpec");
                FileSink.checkParameter(surfaceSize, "surfaceSize");
                FileSink.checkParameter(frameRateRange, "expectedFrameRateRange");
                EncoderProfile profile = settings.profile;
                // With a profile the DefaultEncoder source builds the config, and without one
                // FallbackConfigSupplier does; in both cases get() yields the EncoderConfig.
                EncoderConfig encoderConfig = (EncoderConfig) (profile != null
                        ? new DefaultEncoder(settings.mimeInfo, timebase, videoSpec, surfaceSize, profile, eventRequest, frameRateRange)
                        : new FallbackConfigSupplier(settings.mimeInfo, timebase, videoSpec, surfaceSize, eventRequest, frameRateRange)).get();
                boolean forceDataSpace = recorderSession.recorder.forceDataSpace;
                // The data space is rewritten only when it is UNSPECIFIED, the recorder has
                // forceDataSpace set and the device reports MediaCodecDefaultDataSpaceQuirk; all
                // three must hold.
                if (FileSink.areEqual(encoderConfig.dataSpace, DataSpace.UNSPECIFIED)) {
                    MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk) Quirks.device.get(MediaCodecDefaultDataSpaceQuirk.class);
                    if (forceDataSpace && quirk != null) {
                        DataSpace fallbackSpace = DataSpace.FALLBACK;
                        // Every field is copied from the resolved config into the builder, and the
                        // later dataSpace assignment overrides the copied one, so the rebuilt
                        // config differs only in its data space.
                        EncoderConfigBuilder configBuilder = new EncoderConfigBuilder();
                        configBuilder.mimeType = encoderConfig.mimeType;
                        configBuilder.profile = encoderConfig.profile;
                        configBuilder.inputTimebase = encoderConfig.inputTimebase;
                        configBuilder.resolution = encoderConfig.resolution;
                        configBuilder.colorFormat = encoderConfig.colorFormat;
                        configBuilder.dataSpace = encoderConfig.dataSpace;
                        configBuilder.frameRate = encoderConfig.frameRate;
                        configBuilder.captureFrameRate = encoderConfig.captureFrameRate;
                        configBuilder.keyFrameInterval = encoderConfig.keyFrameInterval;
                        configBuilder.bitrate = encoderConfig.bitrate;
                        configBuilder.dataSpace = fallbackSpace;
                        encoderConfig = configBuilder.build();
                    }
                }
                // The chosen config is stored on the recorder before configuration starts, whether
                // or not configuration later succeeds.
                recorderSession.recorder.encoderConfig = encoderConfig;
                ListenableFuture future;
                // Configuration goes ahead only when the new session's state ordinal is 0; any
                // other state yields a FailedFuture carrying an IllegalStateException.
                if (((EncoderState) newSession.state).ordinal() != 0) {
                    IllegalStateException startError = new IllegalStateException("configure() shouldn't be called in "
                            + (EncoderState) newSession.state);
                    future = new FailedFuture(startError, 1);
                } else {
                    // State and command are set before the futures are created, so the completers
                    // see the session already INITIALIZING with this command.
                    newSession.state = EncoderState.INITIALIZING;
                    newSession.command = commandEvent;
                    newSession.toString();
                    Log2.debug("VideoEncoderSession");
                    newSession.readyFuture = FutureAdapter.create(new ConfigCompleter(newSession, 0));
                    newSession.releaseFuture = FutureAdapter.create(new ConfigCompleter(newSession, 1));
                    CompleterFuture configured = FutureAdapter.create(new ConfigureResolver(newSession, commandEvent, encoderConfig, 6));
                    // The session's own listener is attached on the session executor, while the
                    // wrapped future is what the recorder watches.
                    Futures.addCallback(configured, new FutureListener(newSession, 4), (Executor) newSession.executor);
                    future = Futures.wrap(configured);
                }
                VideoRecorder videoRecorder = recorderSession.recorder;
                // The new session replaces the recorder's current one even when configuration
                // failed, and the recorder callback then receives the success or failure on the
                // recorder executor.
                videoRecorder.encoderSession = newSession;
                Futures.addCallback(future, new RecorderCallback(recorderSession, newSession, 7), videoRecorder.executor);
                return;
            case 25:
                AtomicBoolean cancelled = (AtomicBoolean) this.subject;
                MetaRecord record = (GroupRecord) this.argument;
                SurfaceListener surfaceListener = (SurfaceListener) this.payload;
                // Throws unless this runs on the main thread, which keeps these list changes on
                // one thread.
                Checks.checkState("Surface update cancellation should only occur on main thread.", ThreadUtils.isMainThread());
                // The flag is set before the listener is removed, so work that checks it stops
                // even if it already holds the listener.
                cancelled.set(true);
                ((ArrayList) record.parent.listeners).remove(surfaceListener);
                record.surfaceListeners.remove(surfaceListener);
                return;
            case 26:
                Host host = (Host) this.subject;
                String route = (String) this.argument;
                Request request = (Request) this.payload;
                Delegate delegate = (Delegate) host.binding.delegate;
                Controller controller = delegate.controller;
                // The route is stored on the delegate before any event is recorded and before the
                // refresh.
                delegate.route = route;
                Event event = request.event();
                // Only a request with an event stores it in the registry under the request's id
                // and marks the controller dirty; the controller is refreshed in both cases.
                if (event != null) {
                    Registry registry = controller.registry;
                    int id = request.id();
                    registry.state.events.put(id, event);
                    controller.dirty = true;
                }
                controller.refresh();
                return;
            case 27:
                Object outcome = this.subject;
                MethodChannel.Result channelResult = (MethodChannel.Result) this.argument;
                String abi = (String) this.payload;
                // On success the reply is the payload string, not the value held inside the
                // Result; on failure the error carries the exception's message, or null when none
                // can be taken.
                if (Result.isSuccess_impl(outcome)) {
                    channelResult.success(abi);
                    return;
                }
                Throwable failure = Result.exceptionOrNull_impl(outcome);
                channelResult.error("ABI_QUERY_FAILED", failure != null ? failure.getMessage() : null, null);
                return;
            case 28:
                WearBridge wearBridge = (WearBridge) this.subject;
                AbstractWriter abstractWriter = (AbstractWriter) this.argument;
                String status = (String) this.payload;
                MethodChannel methodChannel = wearBridge.channel;
                // With no channel the status change is dropped; otherwise the node id from the
                // writer and the status are sent as a two-entry map.
                if (methodChannel != null) {
                    KeyValue[] keyValues = new KeyValue[2];
                    String nodeId = abstractWriter.nodeId;
                    keyValues[0] = new KeyValue("nodeId", nodeId);
                    keyValues[1] = new KeyValue("status", status);
                    methodChannel.invokeMethod("onInstallStatusChanged", MapUtils.mapOf(keyValues));
                    return;
                }
                return;
            default:
                AudioSource audioSource = (AudioSource) this.subject;
                Executor callbackExecutor = (Executor) this.argument;
                RecorderCallback recorderCallback = (RecorderCallback) this.payload;
                // The callback and its executor are stored only while the source is in ordinal 0;
                // ordinals 1 and 2 mean the source has started and raise AssertionError, and any
                // other ordinal is ignored without storing anything.
                int sourceState = audioSource.state.ordinal();
                if (sourceState != 0) {
                    if (sourceState == 1 || sourceState == 2) {
                        throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                    }
                } else {
                    audioSource.callbackExecutor = callbackExecutor;
                    audioSource.callback = recorderCallback;
                }
                return;
        }
    }

    /**
     * The CameraHelper parameter is not stored; run() rebuilds a helper from the builder, which is
     * kept as argument.
     */
    public DispatchRunnable(CaptureCallback captureCallback, CameraHelper cameraHelper, GeneratedBuilder generatedBuilder, Object result, int kind) {
        this.kind = kind;
        this.subject = captureCallback;
        this.argument = generatedBuilder;
        this.payload = result;
    }

    /**
     * Fixes kind to 17, so run() passes the request to the holder's provider and settles the
     * completer.
     */
    public DispatchRunnable(ProviderHolder providerHolder, StreamRequest streamRequest, Completer completer) {
        this.kind = 17;
        Map map = Collections.EMPTY_MAP;
        this.subject = providerHolder;
        this.argument = streamRequest;
        this.payload = completer;
    }

    /**
     * Fixes kind to 20, the LazyHolder counterpart of the kind 17 constructor.
     */
    public DispatchRunnable(LazyHolder lazyHolder, StreamRequest streamRequest, Completer completer) {
        this.kind = 20;
        Map map = Collections.EMPTY_MAP;
        this.subject = lazyHolder;
        this.argument = streamRequest;
        this.payload = completer;
    }
}
