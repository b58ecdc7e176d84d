/*
 * Coroutine body that pushes the camera controller's current auto-exposure, autofocus and
 * white-balance settings to the active session as one capture request.
 * CameraController.enqueueCapture launches it on its dispatchScope with the id that call just
 * assigned. It first checks that a session exists and that its id is still the newest, so a burst
 * of enqueues sends only the last one. It then copies the controller's settings under the
 * controller's lock and turns them into three request values, falling back to modes that the
 * camera info lists. It builds the request through the session and hands a copy of the pending
 * results to a completion object on the returned deferred. Any failure fails every pending result
 * through failPending.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Coroutine job that builds and submits a capture request with the current
 * AE / AF / AWB settings.
 */
public final class ApplyCaptureSettingsJob extends ub.h_2 implements Cb.p_2 {
    /**
     * Shared controller whose lock, settings and pendingResults this job reads; it is the same
     * instance that launched the job.
     */
    public final CameraController cameraController;
    /**
     * Holds the id that enqueueCapture assigned before launching; its field a is compared with the
     * controller's requestCounter.
     */
    public final Db.t_2 requestId;

    public ApplyCaptureSettingsJob(Continuation continuation, CameraController cameraController, Db.t_2 requestId) {
        super(2, continuation);
        this.cameraController = cameraController;
        this.requestId = requestId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create builds a fresh instance over the same controller and id, and invoke runs
        // invokeSuspend on that fresh instance, so each run starts from clean state.
        return new ApplyCaptureSettingsJob(continuation, this.cameraController, this.requestId);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ApplyCaptureSettingsJob) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tb.h_2.getCOROUTINE_SUSPENDED();
        // Rethrows if the value the coroutine was resumed with carries a failure; the body itself
        // never suspends.
        ResultKt.throwOnFailure(obj);
        final CameraController cameraController = this.cameraController;
        final long requestId = this.requestId.a;
        RequestFactory requestFactory = cameraController.session;
        // With no session set, every pending result fails with "Camera is not active." and nothing
        // is built.
        if (requestFactory == null) {
            cameraController.failPending(new O.n("Camera is not active."));
        } else {
            boolean isLatest;
            synchronized (cameraController.lock) {
                isLatest = requestId == cameraController.requestCounter;
            }
            // Only the most recently enqueued request is applied.
            if (isLatest) {
                int flashMode;
                int template;
                boolean flashOn;
                Integer exposureMode;
                Integer overrideMode;
                // All five fields are copied in one locked block, so a concurrent reset cannot mix
                // old and new values in one request.
                synchronized (cameraController.lock) {
                    flashMode = cameraController.flashMode;
                    template = cameraController.template;
                    flashOn = cameraController.flashOn;
                    exposureMode = cameraController.exposureMode;
                    overrideMode = cameraController.overrideMode;
                }
                int aeMode = cameraController.resolveAeMode(flashMode, flashOn, exposureMode);
                // An override wins; otherwise template 1 asks for 4, template 3 asks for 3, and any
                // other template also asks for 4. The defaults (template 1, no override) therefore
                // request 4.
                int requestedAfMode = overrideMode != null ? overrideMode.intValue()
                        : template == CameraDevice.TEMPLATE_PREVIEW ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                        : template == CameraDevice.TEMPLATE_RECORD ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
                        : CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
                nb.f_2[] settings = new nb.f_2[3];
                // The AE mode from resolveAeMode is passed through a6.b0_2.d with the camera info
                // before it goes into the request.
                settings[0] = new nb.f_2(CaptureRequest.CONTROL_AE_MODE, a6.b0_2.d(cameraController.properties.info, aeMode));
                CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AF_MODE;
                H.s_2 afInfo = cameraController.properties.info;
                Db.k_2.e(afInfo, "<this>");
                // Falls back through the list from a6.b0_2.b: the requested mode if listed, else
                // 4, else 1, else 0. For example, a request for 3 with {1, 4} listed gives 4.
                int afMode = a6.b0_2.b(afInfo).contains(requestedAfMode) ? requestedAfMode
                        : a6.b0_2.b(afInfo).contains(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE) ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                        : a6.b0_2.b(afInfo).contains(CaptureRequest.CONTROL_AF_MODE_AUTO) ? CaptureRequest.CONTROL_AF_MODE_AUTO
                        : CaptureRequest.CONTROL_AF_MODE_OFF;
                settings[1] = new nb.f_2(key, afMode);
                CaptureRequest.Key<Integer> key2 = CaptureRequest.CONTROL_AWB_MODE;
                H.s_2 awbInfo = cameraController.properties.info;
                Db.k_2.e(awbInfo, "<this>");
                // The AWB mode is 1 when the list from a6.b0_2.c contains 1, and 0 otherwise.
                int awbMode = (a6.b0_2.c(awbInfo).contains(CaptureRequest.CONTROL_AWB_MODE_AUTO)
                        || a6.b0_2.c(awbInfo).contains(CaptureRequest.CONTROL_AWB_MODE_AUTO))
                        ? CaptureRequest.CONTROL_AWB_MODE_AUTO : CaptureRequest.CONTROL_AWB_MODE_OFF;
                settings[2] = new nb.f_2(key2, awbMode);
                Map map = ob.v_2.f(settings);
                try {
                    Pb.H_2 deferred = requestFactory.buildWithCallback(map, RequestMode.DEFAULT, DefaultMode.DEFAULT);
                    List pending;
                    synchronized (cameraController.lock) {
                        // A copy is taken under the lock and pendingResults is not cleared here,
                        // so later enqueues do not change the list handed to the completion
                        // object.
                        pending = ob.j_2.O(cameraController.pendingResults);
                    }
                    A.l_2 completion = new A.l_2(pending, cameraController, 1);
                    ((Pb.r0_2) deferred).g(completion);
                } catch (Exception e) {
                    // An exception from building the request or registering the completion fails
                    // all pending results and clears the list.
                    cameraController.failPending(e);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
