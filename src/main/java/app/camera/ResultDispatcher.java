/*
 * Runnable that looks up the stored request's id through RequestIds.idOf only when it runs. It
 * then calls e on the callback for kind 0, and a for any other kind.
 */
package app.camera;

/** Passes the id of a request to one of two callbacks, chosen by kind. */
public final class ResultDispatcher implements Runnable {
    public final int kind;
    public final U.p_2 callback;
    public final H.k0_2 request;

    public ResultDispatcher(U.p_2 callback, RequestIds requestIds, H.k0_2 request, int kind) {
        // Kind is kept as given, and any value other than 0 takes the default branch.
        this.kind = kind;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int id = RequestIds.idOf(this.request);
                this.callback.e(id);
                return;
            }
            default: {
                int id = RequestIds.idOf(this.request);
                this.callback.a(id);
                return;
            }
        }
    }
}
