/*
 * Logging helpers that write under the crashsdk tag or a tag the caller supplies. The one-argument
 * methods, the two-argument a and the three-argument a write through Logger2 only when
 * com.uc.crashsdk.g.P() returns true. c, d and the two-argument b send a numeric level to
 * JNIBridge.nativeLog when com.uc.crashsdk.b.d_3 is set, and fall back to Logger2 otherwise.
 */
package com.uc.crashsdk.a;

import com.uc.crashsdk.JNIBridge;

import app.logging.Logger2;

public final class a {
    public static void a(String message) {
        if (com.uc.crashsdk.g.P()) {
            Logger2.logVerboseLegacy("crashsdk", message);
        }
    }

    public static void b(String message) {
        if (com.uc.crashsdk.g.P()) {
            Logger2.logWarningLegacy("crashsdk", message);
        }
    }

    public static void c(String tag, String message) {
        if (com.uc.crashsdk.b.d_3) {
            // The native level here is 5, while d passes 6 and the two-argument b passes 4.
            JNIBridge.nativeLog(5, tag, message);
        } else {
            Logger2.logWarningLegacy(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (com.uc.crashsdk.b.d_3) {
            JNIBridge.nativeLog(6, tag, message);
        } else {
            Logger2.logInfoLegacy(tag, message);
        }
    }

    public static void a(String tag, String message) {
        if (com.uc.crashsdk.g.P()) {
            Logger2.logDebugLegacy(tag, message);
        }
    }

    public static void b(String tag, String message) {
        if (com.uc.crashsdk.b.d_3) {
            JNIBridge.nativeLog(4, tag, message);
        } else {
            Logger2.logDebugLegacy(tag, message);
        }
    }

    public static void a(String tag, String message, Throwable throwable) {
        if (com.uc.crashsdk.g.P()) {
            // A null throwable is logged at info level without a cause, and any other throwable at
            // error level with its cause.
            if (throwable == null) {
                Logger2.logInfoLegacy(tag, message);
            } else {
                Logger2.logErrorWithCause(tag, message, throwable);
            }
        }
    }
}
