/*
 * Looks for signs of superuser access with six separate probes. They cover build tags, known file
 * paths, two shell lookups for su, the current user id, and known superuser packages.
 * isDeviceRooted joins them with short-circuit OR and calls killProcess on the first hit. The
 * stateless singleton is reached through INSTANCE.
 */
package com.elrolia.qbank.security;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import kotlin.io.TextStreamsKt;

public final class Hellper {

    public static final Hellper INSTANCE = new Hellper();

    private Hellper() {}

    private final boolean checkRootMethod1() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, so it is checked before contains is called. A build carrying
        // test-keys counts as a hit.
        return tags != null && tags.contains("test-keys");
    }

    private final boolean checkRootMethod2() {
        String[] paths = new String[]{"/data/local/tmp/frida-server", "/data/local/bin/su", "/data/local/su", "/data/local/xbin/su", "/dev/com.koushikdutta.superuser.daemon", "/sbin/su", "/system/bin/failsafe/su", "/system/bin/su", "/su/bin/su", "/system/etc/init.d/99SuperSUDaemon", "/system/sd/xbin/su", "/system/xbin/busybox", "/system/xbin/daemonsu", "/system/xbin/su", "/system/sbin/su", "/vendor/bin/su", "/cache/su", "/data/su", "/dev/su", "/system/bin/.ext/su", "/system/usr/we-need-root/su", "/data/adb/magisk", "/sbin/.magisk", "/cache/.disable_magisk", "/dev/.magisk.unblock", "/cache/magisk.log", "/data/adb/magisk.img", "/data/adb/magisk.db", "/data/adb/magisk_simple", "/init.magisk.rc", "/system/xbin/ku.sud", "/data/adb/ksu", "/data/adb/ksud", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/tmp/frida-server"};

        // The first path that exists ends the loop with true. Paths that are absent, or that
        // exists cannot see, give false.
        for (String path : paths) {
            File file = new File(path);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    private final boolean checkRootMethod3() {
        try {
            // Runs which su through PATH, and any output containing su counts as a hit. If the
            // command cannot be started, for example because which is absent, the exception yields
            // false.
            Process process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String output = TextStreamsKt.readText(reader);
                return output.contains("su");
            } finally {
                process.destroy();
            }
        } catch (Exception e) {
            return false;
        }
    }

    private final boolean checkRootMethod4() {
        boolean result = false;
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"id"});
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String output = TextStreamsKt.readText(in);
                // id prints the process identity, and uid=0 means the process runs as root. Any
                // failure leaves result at false.
                result = output.contains("uid=0");
            } finally {
                process.destroy();
            }
        } catch (Exception ignore) {
            // ignore
        }

        return result;
    }

    private final boolean checkRootMethod5() {
        String[] paths = new String[]{"/system/app/Superuser.apk", "/system/app/Kinguser.apk"};
        for (String path : paths) {
            File file = new File(path);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    private final boolean checkRootMethod6() {
        Process process = null;
        try {
            String filePath = "/system/xbin/which";
            String execString = "su";

            // Same lookup as checkRootMethod3 but with an absolute path to which. The reader is
            // closed by try-with-resources, and finally destroys the process on every path,
            // including the early return.
            process = Runtime.getRuntime().exec(new String[]{filePath, execString});
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line = TextStreamsKt.readText(in);

                if (line.length() > 0 && line.contains("su")) {
                    return true;
                }
            }
        } catch (Exception ignore) {
            // ignore
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        return false;
    }

    public final boolean isDeviceRooted() {
        // Because of short-circuiting, the probes that spawn processes run only when the property
        // and file checks have all returned false.
        if (checkRootMethod1() || checkRootMethod2() || checkRootMethod3() || checkRootMethod4() || checkRootMethod5() || checkRootMethod6()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return true;
        }
        return false;
    }
}
