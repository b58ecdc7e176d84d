/*
 * Tells whether this process is debugged: isBeingTraced asks the runtime for an attached Java
 * debugger, and checkTracerPid reads the TracerPid of /proc/self/status, which is not 0 while a
 * native tracer is attached. The stateless singleton is reached through INSTANCE.
 */
package com.elrolia.qbank.security;

import android.os.Debug;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

public final class DebuggerDetection {

    public static final DebuggerDetection INSTANCE = new DebuggerDetection();

    private DebuggerDetection() {}

    public final boolean isBeingTraced() {
        return Debug.isDebuggerConnected();
    }

    public final boolean checkTracerPid() {
        try {
            for (String line : Files.readAllLines(new File("/proc/self/status").toPath(), StandardCharsets.UTF_8)) {
                if (line.startsWith("TracerPid:")) {
                    return Integer.parseInt(line.substring("TracerPid:".length()).trim()) != 0;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
