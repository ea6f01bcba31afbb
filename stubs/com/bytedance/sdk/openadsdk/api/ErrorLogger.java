// Stand-in for the ad SDK's error logger (not in the sources): writes the error to the Android log.
package com.bytedance.sdk.openadsdk.api;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        Log.e("ErrorLogger", String.valueOf(throwable), throwable);
    }
}
