/*
 * Answers a Flutter result with the message of a failed ADB install, on the thread it is posted to.
 */
package replies;

import io.flutter.plugin.common.MethodChannel;

public final class ErrorMessageTask implements Runnable {
    public final MethodChannel.Result result;
    public final String message;

    public ErrorMessageTask(MethodChannel.Result result, String message) {
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        result.error("ADB_INSTALL_FAILED", message, null);
    }
}
