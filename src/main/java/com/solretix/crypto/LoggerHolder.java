/*
 * Lazily creates one LoggerHolder instance and logs each request through the shared DebugLogger.
 */
package com.solretix.crypto;

import android.annotation.SuppressLint;

public final class LoggerHolder {
    /**
     * Stays null until ensureInstance creates it.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static LoggerHolder instance;
    public static DebugLogger logger;
    public static int stateC;
    public static int stateD = 1;

    /**
     * Synchronized on the class, so two threads cannot both see instance as null and create two.
     * Each call refreshes logger from DebugLogger.shared() and logs "getInstance called";
     * "Instance created" is logged only by the call that creates it.
     */
    public static synchronized void ensureInstance() {
        int current = stateD;
        int masked = current & 0x73;
        int next = masked - ~(current ^ 0x73 | masked) - 1;
        stateC = next % 128;
        if (next % 2 == 0) {
            (logger = DebugLogger.shared()).info("getInstance called");
            if (instance == null) {
                instance = new LoggerHolder();
                logger.info("Instance created");
                int counter = stateC;
                int next2 = ((counter | 0xf) << 1) - (counter ^ 0xf);
                stateD = next2 % 128;
                int parity = next2 % 2;
            }
            int counter2 = stateC;
            int masked2 = counter2 & 0x4f;
            int combined = -(-(counter2 ^ 0x4f | masked2));
            int next3 = (masked2 & combined) + (combined | masked2);
            stateD = next3 % 128;
            int parity2 = next3 % 2;
            return;
        }
        (logger = DebugLogger.shared()).info("getInstance called");
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
