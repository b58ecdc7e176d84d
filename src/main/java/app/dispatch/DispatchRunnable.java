/*
 * Packs an integer kind, a target and an argument into one Runnable, so that many different
 * deferred actions can be handed to anything that accepts a Runnable through a single class. The
 * run method switches on kind, casts target and argument to the types that branch expects, and
 * calls into them. If the kind does not match the stored objects, the failure is a
 * ClassCastException when run is called, not at construction. The branches cover Flutter camera
 * and barcode replies, camera teardown, future and task completion, resource release and several
 * library callbacks.
 */
package app.dispatch;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;
import android.view.View;

import androidx.fragment.app.y_2;

import callbacks.FailureCallback;

import camerainfo.CameraStartInfo;

import capture.CaptureCallback;
import capture.Registry;

import channels.ResultSink;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;

import core.CameraHandle;
import core.StateEvent;
import core.StateHolder;

import fonts.TypefaceCallback;

import futures.Completer;

import impl.CameraHolder;
import impl.CommandDispatcher;
import impl.CommandEvent;
import impl.ReleasableResource;
import impl.ShutdownExecutor;
import impl.SurfaceHolder;

import interop.CameraController;
import interop.CaptureListener;
import interop.SessionState;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import jobs.Coordinator;
import jobs.Disposable;
import jobs.Job;
import jobs.Subscriber;
import jobs.SubscriberUtils;

import kotlin.Unit;

import looper.HandlerDispatcher;

import maps.MapUtils;

import messages.Message2;

import observers.Observer;

import org.apache.tika.embedder.ExternalEmbedder;
import org.apache.tika.parser.external.ExternalParser;
import org.apache.tika.pipes.async.AsyncProcessor;
import org.apache.tika.pipes.pipesiterator.TotalCounter;

import notify.proxy.IntentHandler;
import notify.proxy.TaskSource;

import results.ResultHandler;

import runtime.FileSink;
import runtime.ValueRef;

import scanner.camera.BarcodeHandler;
import scanner.BarcodeStreamHandler;

import sessions.CameraSessionHandle;

import tasks.TaskCompletion;

import app.camera.CameraThreads;

import tuples.Pair;

import views.ViewUtils2;

import work.CaptureHolder;

/** Runs one of several deferred actions, chosen by {@link #kind}, on its target and argument. */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run. Every value from 0 to 28 has its own case, and any other value
     * runs the default branch.
     */
    public final int kind;

    /**
     * Receiver of the action. Its expected type depends on kind, for example a
     * MethodChannel.Result for kind 17 or a View for kind 9.
     */
    public final Object target;

    /**
     * Second operand of the action. It may be null only where the branch allows it, as with the
     * optional second resource in kind 23.
     */
    public final Object argument;

    /**
     * Performs no checking, so the caller must pair kind with a target and argument of the types
     * its branch casts to.
     */
    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // The int parameter is ignored; this always hands the future to the result handler.
    public DispatchRunnable(ResultHandler target, int unused, ListenableFuture argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The ViewUtils2 parameter is not stored. Only the view and the rectangle are kept for kind 9.
     */
    public DispatchRunnable(ViewUtils2 viewUtils, View target, Rect argument) {
        this.kind = 9;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26:
                ExternalParser.b((Process) target, (InputStream) argument);
                return;
            case 1:
                ((ResultHandler) target).onFuture((ListenableFuture) argument);
                return;
            case 17:
                final MethodChannel.Result result = (MethodChannel.Result) target;
                final CameraStartInfo startInfo = (CameraStartInfo) argument;
                // Builds the reply map with textureId, a nested size map holding width and height,
                // the orientation fields, torch state, camera count and direction. For example, a
                // 1280 by 720 start yields size {width: 1280, height: 720}.
                result.success(MapUtils.mapOf(new Pair("textureId", startInfo.textureId), new Pair("size", MapUtils.mapOf(new Pair("width", startInfo.width), new Pair("height", startInfo.height))), new Pair("naturalDeviceOrientation", startInfo.naturalDeviceOrientation), new Pair("handlesCropAndRotation", startInfo.handlesCropAndRotation), new Pair("sensorOrientation", startInfo.sensorOrientation), new Pair("currentTorchState", startInfo.currentTorchState), new Pair("numberOfCameras", startInfo.numberOfCameras), new Pair("cameraDirection", startInfo.cameraDirection)));
                return;
            case 14:
                BarcodeStreamHandler streamHandler = (BarcodeStreamHandler) target;
                String str = (String) argument;
                EventChannel.EventSink eventSink = streamHandler.eventSink;
                // When no sink is set, the error is dropped without any report.
                if (eventSink != null) {
                    eventSink.error("MOBILE_SCANNER_BARCODE_ERROR", str, null);
                    return;
                }
                return;
            case 18:
                BarcodeHandler barcodeHandler = (BarcodeHandler) target;
                String str2 = (String) argument;
                MethodChannel.Result result2 = barcodeHandler.pendingResult;
                // A pending call is answered at most once. The field is cleared even when it was
                // already null, so a later result or error for the same handler finds nothing to
                // reply to.
                if (result2 != null) {
                    result2.error("MOBILE_SCANNER_BARCODE_ERROR", str2, null);
                }
                barcodeHandler.pendingResult = null;
                return;
            case 0:
                PendingResult pendingResult = (PendingResult) target;
                // The argument must be an ArrayList, and it is passed unchanged as the success
                // value.
                pendingResult.result.success((ArrayList) argument);
                return;
            case 16:
                BarcodeHandler barcodeHandler2 = (BarcodeHandler) target;
                List list = (List) argument;
                MethodChannel.Result result3 = barcodeHandler2.pendingResult;
                if (result3 != null) {
                    // Wraps the barcodes in a map whose name is "barcode" and whose data is the
                    // list, then clears pendingResult the same way kind 18 does.
                    result3.success(MapUtils.mapOf(new Pair("name", "barcode"), new Pair("data", list)));
                }
                barcodeHandler2.pendingResult = null;
                return;
            case 22:
                CameraHolder cameraHolder = (CameraHolder) target;
                Completer completer = (Completer) argument;
                CameraController cameraController = cameraHolder.controller;
                // getAndSet makes controller teardown happen once. A second run on the same
                // controller skips straight to thread shutdown and completion.
                if (!cameraController.closed.getAndSet(true)) {
                    SessionState sessionState = cameraController.sessionState;
                    sessionState.getClass();
                    // The active flag is cleared outside the lock, while current, count and
                    // pending are reset together under sessionState.lock, so no holder of that
                    // lock sees them partly cleared.
                    sessionState.active = false;
                    synchronized (sessionState.lock) {
                        sessionState.current = null;
                        sessionState.count = 0;
                        sessionState.pending.clear();
                    }
                    CaptureHolder captureHolder = cameraController.captureHolder;
                    // compareAndSet lets only the caller that finds running true cancel and drop
                    // the job, so the job is cancelled at most once.
                    if (((AtomicBoolean) captureHolder.running).compareAndSet(true, false)) {
                        Disposable job = (Job) captureHolder.job;
                        if (job != null) {
                            job.cancel(null);
                        }
                        captureHolder.job = null;
                    }
                    // Only a handle that already exists is closed. getValue is not reached when
                    // the handle was never initialized.
                    if (cameraController.cameraHandle.isInitialized()) {
                        CameraHandle cameraHandle = (CameraHandle) cameraController.cameraHandle.getValue();
                        synchronized (cameraHandle.lock) {
                            // Closing an already closed handle throws IllegalStateException while
                            // the lock is held. The session is closed before the closed flag is
                            // set, so the flag is not set if that close throws.
                            if (cameraHandle.closed) {
                                throw new IllegalStateException("Check failed.");
                            }
                            ((CameraSessionHandle) cameraHandle.owner.sessionRef.get()).close();
                            cameraHandle.closed = true;
                        }
                    }
                }
                // This shutdown runs whether or not the controller was already closed. The
                // executor is shut down only when it is a ShutdownExecutor, and the isShutdown
                // check under its lock keeps shutdown from being requested twice.
                if (cameraHolder.handlerThread != null) {
                    Executor executor = cameraHolder.executor;
                    if (executor instanceof ShutdownExecutor) {
                        ShutdownExecutor shutdownExecutor = (ShutdownExecutor) executor;
                        synchronized (shutdownExecutor.lock) {
                            if (!shutdownExecutor.executorService.isShutdown()) {
                                shutdownExecutor.executorService.shutdown();
                            }
                        }
                    }
                    cameraHolder.handlerThread.quit();
                }
                // The completer is set last, so anything waiting on it continues only after
                // teardown and the thread quit request have happened.
                completer.set(null);
                return;
            case 15:
                Future future = (ListenableFuture) target;
                FailureCallback failureCallback = (FailureCallback) argument;
                try {
                    // get blocks until the future finishes. Success does nothing, while any
                    // exception, including interruption or cancellation, is reported through
                    // onFailure with no details.
                    future.get();
                    return;
                } catch (Exception unused) {
                    failureCallback.onFailure();
                    return;
                }
            case 12:
                TaskSource taskSource = (TaskSource) target;
                TaskCompletion completion = (TaskCompletion) argument;
                try {
                    // An exception from fetch becomes the completion's failure instead of escaping
                    // run.
                    completion.setResult(taskSource.fetch());
                    return;
                } catch (Exception e) {
                    completion.setException(e);
                    return;
                }
            case 23:
                ReleasableResource resource = (ReleasableResource) target;
                ReleasableResource otherResource = (ReleasableResource) argument;
                resource.release();
                // The second resource is optional. With a null argument, only the first one is
                // released.
                if (otherResource != null) {
                    otherResource.release();
                    return;
                }
                return;
            case 4:
                ((StateHolder) target).update((StateEvent) argument);
                return;
            case 25:
                ((CommandDispatcher) target).dispatch((CommandEvent) argument);
                return;
            case 27:
                ((Coordinator) target).resume((HandlerDispatcher) argument, Unit.INSTANCE);
                return;
            case 28:
                ((TypefaceCallback) target).onTypeface((Typeface) argument);
                return;
            case 24:
                SurfaceHolder surfaceHolder = (SurfaceHolder) target;
                Registry surfaceRegistry = (Registry) argument;
                // The target and argument roles are reversed here: the registry in the argument
                // receives the holder in the target.
                surfaceRegistry.register(surfaceHolder);
                return;
            case 7:
                ResultSink resultSink = (ResultSink) target;
                // Any argument, including null, is forwarded unchanged as the success value.
                resultSink.result.success(argument);
                return;
            case 10:
                ((IntentHandler) target).handle((Intent) argument);
                return;
            case 9:
                // The operand order is swapped for this call, with the rectangle stored as
                // argument passed first.
                ViewUtils2.applyBounds((Rect) argument, (View) target);
                return;
            case 13:
                BarcodeStreamHandler sinkHandler = (BarcodeStreamHandler) target;
                EventChannel.EventSink eventSink2 = sinkHandler.eventSink;
                // As in kind 14, an event that arrives with no sink is dropped. Otherwise the
                // argument is sent as a success event.
                if (eventSink2 != null) {
                    eventSink2.success(argument);
                    return;
                }
                return;
            case 11:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                TaskCompletion completion2 = (TaskCompletion) argument;
                try {
                    // The value returned by firebaseMessaging.a() completes the task, and any
                    // exception becomes its failure, as in kind 12.
                    completion2.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e) {
                    completion2.setException(e);
                    return;
                }
            case 3:
                CaptureCallback captureCallback = (CaptureCallback) target;
                CameraCaptureSession session = (CameraCaptureSession) argument;
                ((CaptureListener) captureCallback).callback.onCaptureSequenceAborted(session, -1);
                return;
            case 8:
                androidx.fragment.app.F_2 operation = (androidx.fragment.app.F_2) target;
                androidx.fragment.app.f_2 controller = (androidx.fragment.app.f_2) argument;
                // Both operands are checked for null before use, and the given names appear in the
                // failure message.
                FileSink.checkParameterNotNull(operation, "$operation");
                FileSink.checkParameterNotNull(controller, "this$0");
                if (y_2.J(2)) {
                    operation.toString();
                }
                operation.c(controller);
                return;
            case 21:
                Observer observer = (Observer) target;
                Registry registry = (Registry) argument;
                observer.getClass();
                // observer.getClass() throws NullPointerException for a null observer before the
                // registry is reached.
                registry.register(observer);
                return;
            case 2:
                ResultHandler handler = (ResultHandler) target;
                Message2 message2 = (Message2) argument;
                handler.onMessage(message2);
                return;
            case 20:
                ValueRef first = (ValueRef) target;
                ValueRef second = (ValueRef) argument;
                // Both subscribers are read from their ValueRefs when this runs, not when the
                // runnable was built, and the first is cancelled before the second.
                SubscriberUtils.cancel((Subscriber) first.value);
                SubscriberUtils.cancel((Subscriber) second.value);
                return;
            case 5:
                Surface surface = (Surface) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                // The Surface is released before the SurfaceTexture it was made on.
                surface.release();
                surfaceTexture.release();
                return;
            case 19:
                ExternalEmbedder.a((InputStream) target, (OutputStream) argument);
                return;
            case 6:
                CameraThreads cameraThreads = (CameraThreads) target;
                Runnable runnable = (Runnable) argument;
                ThreadLocal threadLocal = cameraThreads.threadLocalState;
                // The thread-local flag is set only while the wrapped runnable runs. The finally
                // block removes it even if the runnable throws, so later work on the same thread
                // does not see it.
                threadLocal.set(Boolean.TRUE);
                try {
                    runnable.run();
                    return;
                } finally {
                    threadLocal.remove();
                }
            default:
                // Reached by any kind outside 0 to 28, so target and argument must then be an
                // AsyncProcessor and a TotalCounter.
                AsyncProcessor.a((AsyncProcessor) target, (TotalCounter) argument);
                return;
        }
    }
}
