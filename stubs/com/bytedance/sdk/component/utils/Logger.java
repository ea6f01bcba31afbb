// Stand-in for the ad SDK's internal logger Logger (not in the sources): every name and arity its callers use,
// written to the Android log.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void enableLog() {
        Log.e(TAG, "");
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void exception(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static boolean isLogEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Object value) {
        Log.d(tag, String.valueOf(msg) + " " + String.valueOf(value));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void printError(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void printStackTrace(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void w(String tag, String msg1, String msg2) {
        Log.w(tag, String.valueOf(msg1) + " " + String.valueOf(msg2));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
    public static void setLogPrinter(Object printer) {}
}
