/*
 * Installs a bundled watch APK on a wearable over ADB as a background task and answers a Flutter
 * method call with the outcome. It first asks the watch for its CPU ABI and, if a matching bundled
 * asset opens, stores that asset path in apkHolder. It then fills a fixed cache file, either from
 * that path on disk or by extracting one of several asset candidates, and passes it to installApk
 * with two progress callbacks. Every reply is posted with runOnUiThread, and the cache file is
 * deleted after the install attempt whether it succeeds or throws.
 */
package app.discovery;

import callbacks.AdbProgressCallback;

import com.elrolia.qbank.wearable.WatchAdbManager;

import scanner.camera.ErrorReplyTask;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import replies.ErrorMessageTask;

public final class WearInstallTask implements Function0 {
    public final WearBridge plugin;
    public final String host;
    public final int port;
    public final Ref.ObjectRef apkHolder;
    public final String installArgument;
    public final MethodChannel.Result result;

    public WearInstallTask(WearBridge plugin, String host, int port, Ref.ObjectRef apkHolder, String installArgument, MethodChannel.Result result) {
        this.plugin = plugin;
        this.host = host;
        this.port = port;
        this.apkHolder = apkHolder;
        this.installArgument = installArgument;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        FlutterFragmentActivity activity = plugin.activity;
        try {
            WatchAdbManager adbManager = plugin.getAdbManager();
            // Pick the bundled APK matching the watch's CPU ABI; on any failure the preset path is kept.
            try {
                Object abiResult = adbManager.executeShellCommand(port, host, "getprop ro.product.cpu.abi");
                String abi = "";
                if (!(abiResult instanceof Result.Failure)) {
                    // The Result holds either the shell output or a failure, and only a successful
                    // value is cast to String, so a failed command leaves abi empty.
                    String output = (String) (abiResult instanceof Result.Failure ? null : abiResult);
                    if (output != null) {
                        String trimmed = StringsKt.trim((CharSequence) output).toString();
                        if (trimmed != null) {
                            // Locale.ROOT keeps the lowercasing the same on every device locale;
                            // with a Turkish locale, for example, "I" would not become "i".
                            abi = trimmed.toLowerCase(Locale.ROOT);
                        }
                    }
                }
                // Each branch picks exactly one of three package names, and any ABI not caught by
                // the earlier checks falls back to the armv7 package.
                String assetPath;
                if (StringsKt.contains(abi, "x86", false))
                    assetPath = "assets/apk/qbank_wear_x86_64.apk";
                else {
                    if (!StringsKt.contains(abi, "v7", false) && !abi.equals("armeabi") && !abi.equals("armeabi-v7a")) {
                        if (StringsKt.contains(abi, "arm64", false) || StringsKt.contains(abi, "aarch64", false))
                            assetPath = "assets/apk/qbank_wear_arm64.apk";
                        else
                            assetPath = "assets/apk/qbank_wear_armv7.apk";
                    } else
                        assetPath = "assets/apk/qbank_wear_armv7.apk";
                }

                // Each candidate is opened and closed only to check that it exists; the path under
                // flutter_assets/ is tried first. apkHolder.element is overwritten only when one of them
                // opens, otherwise the preset value stays.
                Iterator it = CollectionsKt.listOf(new String[]{"flutter_assets/".concat(assetPath), assetPath}).iterator();
                while (it.hasNext()) {
                    try {
                        activity.getAssets().open((String) it.next()).close();
                        apkHolder.element = assetPath;
                        break;
                    } catch (Exception ignored) {

                    }
                }
            } catch (Exception ignored) {
            }

            String fileName = StringsKt.substringAfterLast((String) apkHolder.element, "/", (String) apkHolder.element);
            // Every run writes to the same cache name, so an earlier copy is overwritten, and the
            // finally block below removes it after installing.
            File file = new File(activity.getCacheDir(), "qbank_wear_install.apk");
            File sourceFile = new File((String) apkHolder.element);
            // The on-disk branch runs only when apkHolder.element names an existing, non-empty regular
            // file; otherwise the asset candidates are tried.
            if (sourceFile.exists() && sourceFile.isFile() && sourceFile.length() > 0) {
                FilesKt.copyTo(sourceFile, file, true, ConstantsKt.DEFAULT_BUFFER_SIZE);
            } else {
                // Otherwise extract the APK from the bundled assets.
                List<String> candidates = CollectionsKt.listOf(new String[]{"flutter_assets/" + apkHolder.element, (String) apkHolder.element, "flutter_assets/" + fileName, fileName, "flutter_assets/assets/apk/qbank_wear.apk", "assets/apk/qbank_wear.apk"});
                // Any exception while opening or copying a candidate is swallowed by the catch at
                // the end of this loop, so the next candidate is tried.
                for (String candidate : candidates) {
                    try {
                        InputStream input = activity.getAssets().open(candidate);
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                ByteStreamsKt.copyTo(input, fileOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                            } catch (Throwable copyError) {
                                CloseableKt.closeFinally(fileOutputStream, copyError);
                                throw copyError;
                            }
                            fileOutputStream.close();
                        } catch (Throwable writeError) {
                            CloseableKt.closeFinally(input, writeError);
                            throw writeError;
                        }
                        input.close();
                        // A candidate that yields an empty file does not end the loop, so the next
                        // candidate opens the same file again and writes over it.
                        if (file.exists() && file.length() > 0) {
                            break;
                        }
                    } catch (Exception ignored) {

                    }
                }
            }
            // Neither source produced a non-empty file, so ResultNotifier type 3 answers with the
            // FILE_NOT_FOUND error and no install is tried.
            if (!file.exists() || file.length() <= 0) {
                activity.runOnUiThread(new ResultNotifier(3, result));
                return Unit.INSTANCE;
            }
            try {
                Object installResult = adbManager.installApk(host, port, installArgument, file, new AdbProgressCallback(plugin), new WearStatusCallback(plugin, 1));
                if (!(installResult instanceof Result.Failure))
                    activity.runOnUiThread(new ResultNotifier(4, result));
                else {
                    Throwable error = ((Result.Failure) installResult).exception;
                    String message;
                    // Used when the failure carries no throwable or no message, so the Dart side
                    // always receives some text.
                    if (error == null || (message = error.getMessage()) == null) {
                        message = "خطای نامشخص در نصب ADB";
                    }
                    activity.runOnUiThread(new ErrorMessageTask(result, message));
                }
            } finally {
                // Runs even if installApk throws; that exception then goes on to the outer catch,
                // which sends the error reply.
                try {
                    if (file.exists())
                        file.delete();
                } catch (Exception ignored) {

                }
            }
        } catch (Exception e) {
            // Any other failure, such as getting the ADB manager, is reported through
            // ErrorReplyTask on the UI thread, because Flutter result replies belong on the main
            // thread.
            activity.runOnUiThread(new ErrorReplyTask(result, e, 7));
        }
        return Unit.INSTANCE;
    }
}
