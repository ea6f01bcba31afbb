/*
 * Holds a single static log callback. dispatchLog forwards each level, tag and message to that
 * callback, or writes an error-level Android log entry when no callback is set. Every other method
 * is a native declaration whose body lies outside Java.
 */
package com.lorlebex;

import android.util.Log;

import com.Oo.o.Oo.NativeDecoder;
import app.common.text.StringDecryptor;

public class NativeBridge {
    /**
     * Each setLogCallback call replaces this value rather than adding to it, and passing null
     * removes it.
     */
    private static LogCallback logCallback;

    public interface LogCallback {
        void onLog(int level, String tag, String message);
    }

    public static native void GfwBUTpTlKvy(String tag);

    public static native void HSHvAn(String path);

    public static native void SUhxfTFuPEqf(int size, int version);

    public static native void afrgsc(String message, String extra, String level);

    public static native void cBPReYqPAbPpJJQ(String name);

    public static void setLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static native void qmxbPnWrEvfqJUsopg(String message, String extra, String level);

    public static native void rGDuXMnkrRphPbvwx(int maxLogs, int maxSize);

    public static void dispatchLog(int level, String tag, String message) {
        // Read into a local once, so a callback cleared between the null check and the call cannot
        // cause a NullPointerException.
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.onLog(level, tag, message);
        } else {
            // Without a callback the message is dropped, and only a fixed tag and text, decoded
            // from byte arrays at run time, are logged.
            Log.e(StringDecryptor.decryptString(new byte[]{}, 47), NativeDecoder.decodeString(new byte[]{}, 154));
        }
    }

    public static native void xOHNDHffHDyqDiGXTvy(int level);
}
