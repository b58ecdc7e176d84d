/*
 * Posts a value to a Flutter MethodChannel.Result when run, and which constructor was used decides
 * the reply. The (result, value) constructor gives kind 0 and the (value, result) constructor
 * gives kind 1, so argument order alone selects the behaviour.
 */
package app.contacts;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Result;

/**
 * Delivers a value to a method channel result: kind 0 sends the value as is, kind 1 treats it
 * as a kotlin.Result and reports success or a "DISABLE_FAILED" error.
 */
public final class ResultReporter implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;
    public final Object value;

    public ResultReporter(MethodChannel.Result result, Object value) {
        this.kind = 0;
        this.result = result;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.result.success(this.value);
                break;
            }
            default: {
                Object outcome = this.value;
                if (Result.isSuccess_impl(outcome)) {
                    // The success payload is always Boolean.TRUE; whatever value the Result held
                    // is dropped.
                    this.result.success(Boolean.TRUE);
                } else {
                    Throwable error = Result.exceptionOrNull_impl(outcome);
                    // The message is null when the failure carries no message.
                    this.result.error("DISABLE_FAILED", error != null ? error.getMessage() : null, null);
                }
                break;
            }
        }
    }

    public ResultReporter(Object value, MethodChannel.Result result) {
        this.kind = 1;
        this.value = value;
        this.result = result;
    }

}
