/*
 * Runs a task on its own background thread.
 */
package threads;

import kotlin.jvm.functions.Function0;

public final class WorkerThread extends Thread {
    public final Function0<?> task;

    public WorkerThread(Function0<?> task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.invoke();
    }
}
