/*
 * Adapts one of three actions to Callable, chosen by kind. Kind 0 wraps a TaskHolder's primary
 * result in a ResultHolder, and kind 1 wraps its secondary result. Any other kind clears an
 * AsyncTask's pending field and returns null.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class CallableAdapter implements Callable {
    public final int kind;
    public final Object target;

    public CallableAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                TaskHolder holder = (TaskHolder) this.target;
                return new ResultHolder(holder.primaryResult);
            }

            case 1: {
                TaskHolder holder = (TaskHolder) this.target;
                return new ResultHolder(holder.secondaryResult);
            }

            default: {
                AsyncTask task = (AsyncTask) this.target;
                Connection conn = (Connection) task.connection;
                Object lock = conn.lock;
                // Clearing pending under the connection's lock orders it with other code that
                // synchronizes on that same lock.
                synchronized (lock) {
                    task.pending = null;
                    return null;
                }
            }
        }
    }
}
