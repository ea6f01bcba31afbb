package com.uc.crashsdk;

import android.util.Log;

/** Stand-in for the UC crash SDK (outside code, not available here): its native log, to logcat. */
public class JNIBridge {
    public static void nativeLog(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
