/*
 * Bundles four untyped arguments with a kind code and runs its job when invoke() is called: kind 0
 * sends a watch APK to a wearable node. The branch casts the slots back to the types it needs, so
 * callers must fill the slots in the order that branch expects. The APK job finds the file, copies
 * it into the cache, opens a channel to the node, streams the file with progress updates for each
 * chunk and answers the Flutter result on the UI thread.
 */
package app.discovery;

import scanner.camera.ErrorReplyTask;

import d6.g4_2;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import app.core.B_2;

import r5.s_2;

public final class ApkTransferTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ApkTransferTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 0 and puts the node id in second and the bridge in third, the slots run() reads
     * them from, which is not the parameter order.
     */
    public ApkTransferTask(String apkPath, WearBridge bridge, String nodeId, MethodChannel.Result result) {
        this.kind = 0;
        this.first = apkPath;
        this.third = bridge;
        this.second = nodeId;
        this.fourth = result;
    }

    // Extracts the watch APK and streams it to the given node over a channel, then answers the Flutter call.
    private Object run() {
        String apkPath = (String) this.first;
        WearBridge bridge = (WearBridge) this.third;
        FlutterFragmentActivity activity = bridge.activity;
        String path = (String) this.second;
        MethodChannel.Result result = (MethodChannel.Result) this.fourth;
        try {
            // 1. تلاش برای پیدا کردن فایل در مسیرهای مختلف (شامل مسیر فلاتر)
            String fileName = StringsKt.substringAfterLast(apkPath, "/", apkPath);
            // Candidate asset paths are tried in this order; the first two use the file name of
            // apkPath.
            List<String> searchPaths = CollectionsKt.listOf(new String[]{
                "flutter_assets/" + fileName,
                fileName,
                "flutter_assets/assets/apk/qbank_wear.apk", // مسیر مستقیم احتمالی
                "assets/apk/qbank_wear.apk"
            });

            // 2. استخراج فایل به یک آدرس موقت در حافظه تلفن
            File tempApkFile = new File(activity.getCacheDir(), "qbank_wear_transfer.apk");
            boolean extracted = false;

            // تلاش مستقیم با فایل سیستمی
            File sourceCheck = new File(apkPath);
            // A non-empty regular file at apkPath is copied to the cache file and counted as extracted without a size check; the check before sending looks
            // at the cache file again.
            if (sourceCheck.exists() && sourceCheck.isFile() && sourceCheck.length() > 0) {
                FilesKt.copyTo(sourceCheck, tempApkFile, true, ConstantsKt.DEFAULT_BUFFER_SIZE);
                extracted = true;
            } else {
                // Each attempt opens a new FileOutputStream on the same cache file, which
                // truncates it, so an empty attempt is never counted; a missing asset throws from
                // open and the catch moves on to the next path.
                for (String assetPath : searchPaths) {
                    try {
                        try (InputStream is = activity.getAssets().open(assetPath);
                             FileOutputStream out = new FileOutputStream(tempApkFile)) {
                            ByteStreamsKt.copyTo(is, out, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        }

                        if (tempApkFile.exists() && tempApkFile.length() > 0) {
                            extracted = true;
                            break;
                        }
                    } catch (Exception e) {
                        // ادامه با مسیر بعدی
                    }
                }
            }

            // Sending needs both the flag and a non-empty cache file; otherwise the call is
            // answered with ResultNotifier kind 6 instead of kind 7.
            if (extracted && tempApkFile.exists() && tempApkFile.length() > 0) {
                long length = tempApkFile.length();
                // درخواست نمایش پنجره نصب روی ساعت
                try { A6.g_2.a(activity).i(new byte[0], path, "/qbank/trigger_install_dialog"); Thread.sleep(1000); } catch (Exception ignored) {}

                // 3. شروع انتقال مستقیم از طریق Raw Channel
                q5.h_2 settings = q5.h_2.c;
                // Each task is enqueued on client.b and its result goes through g4_2.a before the
                // next step uses it, so the channel is obtained before its output stream is
                // requested.
                s_2 client = new B6.e_2(activity, settings, 1).i;
                u5.o_2.i(client, "client is null");
                B6.h_2 openTask = new B6.h_2(client, path, 0);
                client.b.d(0, openTask);
                B6.n channel = (B6.n) g4_2.a(u5.o_2.o(openTask, B6.d.c));
                u5.o_2.i(channel, "channel must not be null");
                B6.l_2 streamTask = new B6.l_2(channel, client, 1);
                client.b.d(0, streamTask);
                OutputStream os = (OutputStream) g4_2.a(u5.o_2.o(streamTask, B6.d.d));

                // 4. ارسال فایل
                byte[] buffer = new byte[32768];
                long totalBytesSent = 0;
                try (FileInputStream fis = new FileInputStream(tempApkFile)) {
                    int n;
                    while ((n = fis.read(buffer)) >= 0) {
                        os.write(buffer, 0, n);
                        os.flush();

                        totalBytesSent += n;
                        // With a 100000-byte file, the first 32768-byte chunk gives 0.32768 and
                        // the last gives 1.0; length is read only once, so the clamp keeps the
                        // value in [0, 1] if the file changes size.
                        double progress = (double) totalBytesSent / length;
                        // کلمپ کردن بین 0 تا 1
                        if (progress < 0) progress = 0;
                        if (progress > 1) progress = 1;

                        activity.runOnUiThread(new TransferProgressNotifier(bridge, path, progress));
                        // Every chunk posts progress to the UI thread and then pauses 8 ms, so a 1
                        // MiB file of 32 chunks adds about a quarter second.
                        Thread.sleep(8);
                    }
                } finally {
                    // The stream is closed before the close task runs, also when the copy throws,
                    // and success is reported only after that task's result has been taken.
                    os.close();
                    // بستن کانال پس از اتمام انتقال
                    B6.l_2 closeTask = new B6.l_2(channel, client, 0);
                    client.b.d(0, closeTask);
                    u5.o_2.o(closeTask, new B_2(13));
                }
                activity.runOnUiThread(new ResultNotifier(7, result));
            } else {
                activity.runOnUiThread(new ResultNotifier(6, result));
            }
        } catch (Exception e) {
            activity.runOnUiThread(new ErrorReplyTask(result, e, 9));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        Object ret = null;
        switch (kind) {
            case 0:
                ret = run();
                break;
        }
        return ret;
    }
}
