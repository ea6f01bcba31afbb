// Stand-in for the ad SDK's internal lottie logger (not in the sources).
package com.bytedance.adsdk.lottie.utils;

import android.util.Log;

public final class LottieLogger {
    private LottieLogger() {
    }

    public static void warning(String message) {
        Log.w("LOTTIE", message);
    }
}
