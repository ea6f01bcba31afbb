// Stand-in for the ad SDK's internal app-log logger (not in the sources): writes to the Android log.
package com.bytedance.applog.log;

import android.util.Log;

import java.util.Arrays;

public class LoggerImpl {
    private static final String TAG = "AppLog";
    private static final LoggerImpl GLOBAL = new LoggerImpl();

    public static LoggerImpl global() {
        return GLOBAL;
    }

    public void debug(Object message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public void warn(Object message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public void error(int category, String message) {
        Log.e(TAG, category + " " + message);
    }

    public void error(int category, String message, Throwable throwable, Object... args) {
        Log.e(TAG, category + " " + format(message, args), throwable);
    }

    private static String format(Object message, Object[] args) {
        return args == null || args.length == 0 ? String.valueOf(message) : message + " " + Arrays.toString(args);
    }
}
