package com.kwad.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.Closeable;

/** Stand-in for the SDK's main-thread, vibration and error-text helpers. */
public final class ExceptionUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ExceptionUtils() {
    }

    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void postOnUiThread(Runnable r) {
        MAIN.post(r);
    }

    public static void runOnUiThreadDelay(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void postDelayed(Runnable r, Object token, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void runDelayed(Runnable r, Object token, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void removeCallbacks(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static void removeUiThreadRunnable(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isInvalidUrl(String url) {
        return !URLUtil.isNetworkUrl(url);
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static String toErrorString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static void vibrate(Context context, Vibrator vibrator) {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(100L);
        }
    }

    public static void setVibrator(Context context, Vibrator vibrator) {
        vibrate(context, vibrator);
    }

    public static void clearVibrator(Context context, Vibrator vibrator) {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
