// Stand-in for the ad SDK's internal lottie Utils (not in the sources).
package com.bytedance.adsdk.lottie.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static boolean isAtLeastVersion(int major, int minor, int patch, int minMajor, int minMinor, int minPatch) {
        if (major != minMajor) {
            return major > minMajor;
        }
        if (minor != minMinor) {
            return minor > minMinor;
        }
        return patch >= minPatch;
    }
}
