/*
 * Holds the camera's current capture settings (flash mode, template, flash-on, exposure and AF overrides)
 * and the session that applies them. All shared state, including the request counter and the
 * pending completers, changes only under the lock. setSession and reset both end in
 * enqueueCapture, which registers a completer, takes the next id and launches
 * ApplyCaptureSettingsJob on the dispatch scope. That job reads the state back and builds the
 * request, and failPending drains and fails all completers when that cannot happen.
 */
package app.camera;

import a6.a5_2;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Keeps the current capture settings and applies them through the active session. */
public final class CameraController implements CameraSession, CameraLifecycle {
    /**
     * Null until setSession; while null, ApplyCaptureSettingsJob fails all pending results instead
     * of sending a request.
     */
    public RequestFactory session;
    /**
     * When non-null, used as the AE mode directly, ahead of the mode-based choice in
     * resolveAeMode.
     */
    public Integer exposureMode;
    public boolean flashOn;
    /**
     * When non-null, sent as the requested AF mode in place of the template-based choice.
     */
    public Integer overrideMode;
    /**
     * Increased only in enqueueCapture, under the lock; the highest value marks the one job
     * allowed to send.
     */
    public long requestCounter;

    public final CameraProperties properties;
    public final C.a_2 settings;
    public final CameraThreads threads;

    /**
     * Guards every mutable field and pendingResults; ApplyCaptureSettingsJob locks the same
     * object.
     */
    public final Object lock = new Object();

    /**
     * One Pb.s_2 completer per enqueueCapture call, completed or failed as a group.
     */
    public final ArrayList pendingResults = new ArrayList();

    public int flashMode = 2;
    public int template = CameraDevice.TEMPLATE_PREVIEW;

    public CameraController(CameraProperties cameraProperties, C.a_2 captureSettings, CameraThreads cameraThreads) {
        Db.k_2.e(cameraProperties, "cameraProperties");
        Db.k_2.e(cameraThreads, "threads");
        this.properties = cameraProperties;
        this.settings = captureSettings;
        this.threads = cameraThreads;
    }

    @Override
    public final void update(Set set) {
        // Launches a Platform job on dispatchScope with the set converted by ob.j_2.S.
        Pb.E_2.t(this.threads.dispatchScope, null, null, new Platform(null, ob.j_2.S(set), this), 3);
    }

    @Override
    public final void setSession(RequestFactory session) {
        this.session = session;
        // A new session always triggers a capture, so the current settings reach it.
        enqueueCapture();
    }

    public final void failPending(Exception e) {
        List pending;
        synchronized (this.lock) {
            // Copies and clears under the lock, then fails the copies outside it. A completer
            // added after the clear is left for a later request.
            pending = ob.j_2.O(this.pendingResults);
            this.pendingResults.clear();
        }
        for (Object result : pending) {
            ((Pb.s_2) result).f0(e);
        }
    }

    /**
     * Uses only its arguments plus settings and properties, so callers pass a locked copy of the
     * state. exposureMode wins; otherwise flash mode 0 uses settings.e(), flash mode 1 gives 3, and
     * any other flash mode gives 1. Then 5 replaces the result when flashOn is set and a6.b0_2.e
     * accepts the camera info. For example, the defaults (flash mode 2, no flashOn, no exposure) give 1.
     */
    public final int resolveAeMode(int flashMode, boolean flashOn, Integer exposureMode) {
        int aeMode;
        if (exposureMode != null) {
            aeMode = exposureMode.intValue();
        } else if (flashMode == 0) {
            aeMode = this.settings.e();
        } else if (flashMode != 1) {
            aeMode = CaptureRequest.CONTROL_AE_MODE_ON;
        } else {
            aeMode = CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH;
        }
        if (flashOn && a6.b0_2.e(this.properties.info)) {
            a5_2.a("CXCP");
            aeMode = CaptureRequest.CONTROL_AE_MODE_ON_EXTERNAL_FLASH;
        }
        a5_2.a("CXCP");
        return aeMode;
    }

    public final int currentAeMode() {
        int aeMode;
        synchronized (this.lock) {
            // The lock is held across the resolve so all three inputs come from one consistent
            // state.
            aeMode = a6.b0_2.d(this.properties.info, resolveAeMode(this.flashMode, this.flashOn, this.exposureMode));
        }
        return aeMode;
    }

    public final Pb.s_2 enqueueCapture() {
        Pb.s_2 completer = new Pb.s_2();
        Db.t_2 requestId = new Db.t_2();
        synchronized (this.lock) {
            this.pendingResults.add(completer);
            // Pre-increment, so the first call gets id 1. The completer is added in the same
            // locked block, so the job carrying this id, or any later one, finds it.
            requestId.a = this.requestCounter += 1L;
        }
        Pb.E_2.t(this.threads.dispatchScope, null, null, new ApplyCaptureSettingsJob(null, this, requestId), 3);
        return completer;
    }

    @Override
    public final void reset() {
        // All settings go back to their defaults in one locked block before the capture is
        // enqueued, so no job sees a half-reset state.
        synchronized (this.lock) {
            this.flashOn = false;
            this.exposureMode = null;
            this.overrideMode = null;
            this.flashMode = 2;
            this.template = CameraDevice.TEMPLATE_PREVIEW;
        }
        enqueueCapture();
    }
}
