// Stand-in for the ad SDK's internal LottieLogger (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie.utils;

public class LottieLogger {
    public static void warning(String string) {}
}
