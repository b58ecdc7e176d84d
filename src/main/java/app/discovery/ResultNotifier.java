/*
 * Answers a Flutter MethodChannel result with a fixed reply chosen by a numeric type code and is
 * meant to be posted to the UI thread.
 */
package app.discovery;

import io.flutter.plugin.common.MethodChannel;

import kotlin.collections.CollectionsKt;

public final class ResultNotifier implements Runnable {
    public final int type;
    public final MethodChannel.Result result;

    public ResultNotifier(int type, MethodChannel.Result result) {
        this.type = type;
        this.result = result;
    }

    @Override
    public final void run() {
        String code;
        String message;
        // Codes 0, 1 and 7 reply true, code 2 replies false, code 4 sends a success message and
        // code 5 sends an empty list. Codes 3, 6, 8 and 9 break out to one shared error call, and any
        // other code reports notImplemented.
        switch (this.type) {
            case 0:
                this.result.success(Boolean.TRUE);
                return;
            case 1:
                this.result.success(Boolean.TRUE);
                return;
            case 2:
                this.result.success(Boolean.FALSE);
                return;
            case 3:
                code = "FILE_NOT_FOUND";
                message = "فایل بسته نصبی ساعت یافت نشد";
                break;
            case 4:
                this.result.success("نصب با موفقیت انجام شد");
                return;
            case 5:
                this.result.success(CollectionsKt.emptyList());
                return;
            case 6:
                code = "FILE_NOT_FOUND";
                message = "فایل بسته نصبی ساعت در مسیر assets/apk یافت نشد";
                break;
            case 7:
                this.result.success(Boolean.TRUE);
                return;
            case 8:
                code = "NO_NODE";
                message = "هیچ ساعت هوشمندی یافت نشد";
                break;
            case 9:
                code = "TIMEOUT";
                message = "عدم دریافت پاسخ از ساعت هوشمند در زمان مشخص";
                break;
            default:
                this.result.notImplemented();
                return;
        }
        // Only the error cases reach this line; every success case returns early, so the result is
        // answered exactly once.
        this.result.error(code, message, null);
    }
}
