/*
 * Gives the bridge a global debug switch. Every method does nothing unless setEnabled(true) has
 * been called; when enabled, each forwards to Logger2 under a fixed tag. throwIfEnabled rethrows
 * the given exception only while enabled, so the same call fails loudly in debug and is silent
 * otherwise.
 */
package com.bytedance.sdk.component.dispatch2;

import android.util.Log;

import com.bytedance.sdk.component.utils.Logger2;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class DebugLog {
    /**
     * Defaults to false, so nothing is logged and nothing is thrown until it is enabled.
     */
    private static boolean enabled;

    public static void logDebug(String message) {
        if (enabled ) {
            Logger2.debug(NativeDecoder.decodeString(new byte[]{}, 185), message);
        }
    }

    /**
     * Both entries go through Logger2.info. The second entry carries the full stack trace as text.
     */
    public static void logWarning(String message, Throwable throwable) {
        if (enabled) {
            Logger2.info(StringDecryptor.decryptString(new byte[]{}, 203), message, throwable);
            Logger2.info(StringDecryptor.decryptString(new byte[]{}, 18), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 104))
                                .append(Log.getStackTraceString(throwable))
                                .toString());
        }
    }


    public static void logError(String message, Throwable throwable) {
        if (enabled ) {
            Logger2.error(NativeDecoder.decodeString(new byte[]{}, 120), message, throwable);
            // After the error entry, a second warn entry repeats the stack trace as text.
            Logger2.warn(StringDecryptor.decryptString(new byte[]{}, 57), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 26))
                    .append(Log.getStackTraceString(throwable))
                    .toString());
        }
    }

    public static void logInfo(String message) {
        if (enabled ) {
            Logger2.info(NativeDecoder.decodeString(new byte[]{}, 100), message);
        }
    }

    public static void throwIfEnabled(RuntimeException exception) {
        if (enabled) {
            throw exception;
        }
    }

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }
}
