/*
 * Answers a Flutter result with the error of a failed watch job, on the thread it is posted to:
 * kind 9 for an APK transfer, any other kind for an ADB install.
 */
package scanner.camera;

import io.flutter.plugin.common.MethodChannel;

public final class ErrorReplyTask implements Runnable {
    public final MethodChannel.Result result;
    public final Exception error;
    public final int kind;

    public ErrorReplyTask(MethodChannel.Result result, Exception error, int kind) {
        this.result = result;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final void run() {
        result.error(kind == 9 ? "TRANSFER_ERROR" : "ADB_INSTALL_ERROR", error.getMessage(), null);
    }
}
