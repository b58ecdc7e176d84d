/*
 * Runnable that replays a capture-progressed event with the stored session, request and partial
 * result. It passes them to the session callback held in field a of the z.q_2 it was built with.
 * Kind 0 and any other kind make the same call.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

/** Forwards a capture-progressed callback to the wrapped session callback. */
public final class CaptureProgressNotifier implements Runnable {
    public final int kind;
    /**
     * Declared as U.p_2 but always given a z.q_2 by the constructor, and run casts back to that
     * type.
     */
    public final U.p_2 callback;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final CaptureResult result;

    public CaptureProgressNotifier(z.q_2 callback, CameraCaptureSession session, CaptureRequest request, CaptureResult result, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.session = session;
        this.request = request;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((z.q_2) this.callback).a.onCaptureProgressed(this.session, this.request, this.result);
                break;
            default:
                ((z.q_2) this.callback).a.onCaptureProgressed(this.session, this.request, this.result);
                break;
        }
    }
}
