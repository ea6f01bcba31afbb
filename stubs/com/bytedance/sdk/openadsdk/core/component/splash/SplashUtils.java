// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.component.splash;

public class SplashUtils {
    public static boolean hasValidAd(com.bytedance.sdk.openadsdk.core.config.AdResponse a0) { return false; }
    public static Object finishLoad(com.bytedance.sdk.openadsdk.core.config.AdResponse a0) { return null; }
    public static void reportVideoLoad(long a0, boolean a1, boolean a2, com.bytedance.sdk.openadsdk.core.config.AdInfo3 a3, int a4, java.lang.String a5) {}
}
