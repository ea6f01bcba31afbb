// Stand-in for the ad SDK's internal Utils (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie.utils;

public class Utils {
    public static float dpScale() { return 0; }
    public static boolean isAtLeastVersion(int i, int i2, int i3, int i4, int i5, int i6) { return false; }
}
