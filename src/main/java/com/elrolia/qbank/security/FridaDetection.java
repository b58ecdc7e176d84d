/*
 * Looks for Frida in this device and process: isFridaProcessRunning scans the command lines of the
 * running processes for a frida server, and isFridaDetected scans this process's memory maps for
 * Frida's libraries and its gum-js-loop thread. The stateless singleton is reached through INSTANCE.
 */
package com.elrolia.qbank.security;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

public final class FridaDetection {

    public static final FridaDetection INSTANCE = new FridaDetection();

    private FridaDetection() {}

    public final boolean isFridaProcessRunning() {
        File[] processes = new File("/proc").listFiles();
        if (processes == null) {
            return false;
        }
        for (File process : processes) {
            try {
                String cmdline = new String(Files.readAllBytes(new File(process, "cmdline").toPath()), StandardCharsets.UTF_8);
                if (cmdline.contains("frida")) {
                    return true;
                }
            } catch (Exception ignored) {
                // Not a process directory, or one that ended or that this process may not read.
            }
        }
        return false;
    }

    public final boolean isFridaDetected() {
        try {
            String maps = new String(Files.readAllBytes(new File("/proc/self/maps").toPath()), StandardCharsets.UTF_8);
            return maps.contains("frida") || maps.contains("gum-js-loop");
        } catch (Exception e) {
            return false;
        }
    }
}
