package com.qq.e.comm.util;

import android.util.Log;

/** Stand-in for the GDT ad SDK (outside code, not available here): its log, to logcat. */
public class GDTLogger {
    private static final String TAG = "gdt";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
