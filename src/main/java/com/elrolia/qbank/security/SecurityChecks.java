/*
 * Ends the app process when the signing certificate does not match a fixed SHA-256 digest, or when
 * FridaDetection or DebuggerDetection reports a hit. runSecurityChecks does the detection once,
 * and runContinuousSecurityChecks repeats it on a new thread every 20 seconds. checkAppSignature
 * compares certificate digests. None of these return a result; the only outcome of a failed check
 * is killProcess on the app's own pid.
 */
package com.elrolia.qbank.security;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Process;
import android.util.Base64;

import com.elrolia.qbank.MainActivity;

import java.security.MessageDigest;

public final class SecurityChecks {

    public static final SecurityChecks INSTANCE = new SecurityChecks();

    private SecurityChecks() {
    }

    // Checks for Frida and debuggers every 20 seconds and kills the process on a hit.
    private static void continuousSecurityLoop() {
        try {
            while (true) {
                FridaDetection frida = FridaDetection.INSTANCE;
                if (frida.isFridaProcessRunning() || frida.isFridaDetected()
                        || DebuggerDetection.INSTANCE.isBeingTraced() || DebuggerDetection.INSTANCE.checkTracerPid()) {
                    Process.killProcess(Process.myPid());
                }
                Thread.sleep(20000L);
            }
        } catch (InterruptedException e) {
            // If Thread.sleep is interrupted, the exception is rethrown unchecked, which ends the
            // loop and the thread.
            throw sneakyThrow(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public final void checkAppSignature(MainActivity context) {
        try {
            Signature[] signatures;
            // From API 28, SigningInfo is used. With several signers the APK's current signers are
            // checked; otherwise the signing certificate history is checked, so any certificate in
            // that history can match.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SigningInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                if (info != null && info.hasMultipleSigners()) {
                    signatures = info.getApkContentsSigners();
                } else {
                    signatures = info != null ? info.getSigningCertificateHistory() : null;
                }
            } else {
                // Older API levels read the signatures field instead.
                signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }

            boolean isVerified = false;
            // digest() resets the MessageDigest after each call, so one instance serves every
            // signature in the loop.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            if (signatures != null) {
                for (int i = 0; i < signatures.length; i++) {

                    // NO_WRAP adds no line break. trim is a further guard
                    // before the exact string comparison.
                    String encoded = Base64.encodeToString(

                            digest.digest(signatures[i].toByteArray()), Base64.NO_WRAP);
                    String trimmed = encoded.trim();
                    // One matching signature is enough. A null or empty array leaves isVerified
                    // false, which kills the process.
                    if (trimmed.equals("ds1ttaFD6KRpA7u7EsIbN8NR061wIjUIY0yElSYKUZ8=")) {
                        isVerified = true;
                    }
                }
            }

            if (!isVerified) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            // Any lookup or digest failure, such as a missing package or algorithm, is handled the
            // same way as a mismatch.
            Process.killProcess(Process.myPid());
        }
    }


    public final void runContinuousSecurityChecks() {
        // A new thread is started on every call, so each call adds another looping thread.
        Thread sec = new Thread(SecurityChecks::continuousSecurityLoop);
        sec.start();
    }

    public final void runSecurityChecks() {
        boolean isDetected;
        FridaDetection frida = FridaDetection.INSTANCE;
        // isDetected becomes true on the first probe that reports a hit, and the remaining probes
        // are skipped by short-circuiting.
        if (!frida.isFridaProcessRunning() && !frida.isFridaDetected()) {
            DebuggerDetection dbg = DebuggerDetection.INSTANCE;
            if (!dbg.isBeingTraced() && !dbg.checkTracerPid()) {
                isDetected = false;
            } else {
                isDetected = true;
            }
        } else {
            isDetected = true;
        }

        if (isDetected) {
            Process.killProcess(Process.myPid());
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
