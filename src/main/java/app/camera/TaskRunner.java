/*
 * Runnable that passes the stored request to one listener method picked by kind: b for kind 0, a
 * for kind 1, and m for every other value.
 */
package app.camera;

/** Runs one of several listener callbacks for a request, chosen by kind. */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final H.h0_2 listener;
    public final H.k0_2 request;

    public TaskRunner(H.h0_2 listener, H.k0_2 request, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.b(this.request);
                break;
            case 1:
                this.listener.a(this.request);
                break;
            default:
                this.listener.m(this.request);
                break;
        }
    }
}
