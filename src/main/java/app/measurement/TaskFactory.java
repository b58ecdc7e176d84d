/*
 * Registers a TaskListener with the measurement client and returns the outcome as a FutureResult.
 * createTask wraps the listener in a handle on the client's looper and derives a per-process key.
 * It fills a MediaCodecWrapper with the handle, the call and the listener feature, then registers
 * the built registration. wrapTask turns the resulting PendingTask into a future whose
 * ApiException failures go through ErrorMapping.DEFAULT.
 */
package app.measurement;

import app.media.MediaCodecWrapper;

public final class TaskFactory {
    public final MeasurementClient client;

    public TaskFactory(MeasurementClient measurementClient) {
        this.client = measurementClient;
    }

    public static concurrent.FutureResult wrapTask(tasks.PendingTask pendingTask) {
        // The future keeps the task. The Encoder listener, run on the completing thread, links the
        // task's completion to this future.
        TaskFuture taskFuture = new TaskFuture();
        taskFuture.task = pendingTask;
        concurrent.SameThreadExecutor executor = concurrent.SameThreadExecutor.INSTANCE;
        pendingTask.addCompletionListener(executor, new Encoder(taskFuture, 10));
        // Failures of type ApiException are handed to ErrorMapping.DEFAULT; the mapping runs on
        // the same thread.
        return concurrent.FutureUtils.catching(taskFuture, api.ApiException.class, ErrorMapping.DEFAULT, executor);
    }

    public final concurrent.FutureResult createTask(TaskListener taskListener) {
        String simpleName = ListenerTarget.class.getSimpleName();
        api.ApiClient apiClient = this.client;
        ListenerHandle handle = common.ListenerHandles.create(apiClient.looper, taskListener, simpleName);
        String processName = process.ProcessInfo.getProcessName();
        String key;
        if (processName == null) {
            // Fixed key used when the process name cannot be read.
            key = "__PH_INTERNAL__NO_PROCESS__";
        } else {
            // process name joined with the identity hash of the listener target class
            int identityHashCode = System.identityHashCode(ListenerTarget.class);
            // Capacity is exact: name length, one separator, and the hash's digit count. For name
            // "main" and hash 12345 the key is "main|12345", 10 chars.
            StringBuilder stringBuilder = new StringBuilder(processName.length() + 1 + String.valueOf(identityHashCode).length());
            stringBuilder.append(processName);
            stringBuilder.append("|");
            stringBuilder.append(identityHashCode);
            key = stringBuilder.toString();
        }
        callbacks.ListenerCall listenerCall = new callbacks.ListenerCall(apiClient, key, handle, 7);
        // Every field is set before createRegistration reads them; released starts false.
        MediaCodecWrapper mediaCodecWrapper = new MediaCodecWrapper(5);
        mediaCodecWrapper.delegate = handle;
        mediaCodecWrapper.codec = listenerCall;
        mediaCodecWrapper.state = IndexedAction.DEFAULT;
        mediaCodecWrapper.listeners = new features.ApiFeature[]{KnownFeatures.listenerFeature};
        mediaCodecWrapper.released = false;
        return wrapTask(apiClient.register(mediaCodecWrapper.createRegistration()));
    }
}
