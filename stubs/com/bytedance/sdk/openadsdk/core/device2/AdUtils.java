// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.device2;

public class AdUtils {
    public static boolean useCustomTag(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return false; }
    public static boolean isValid(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return a0 != null; }
    public static boolean isSpecialAd(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return false; }
    public static boolean hasEndCard(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return false; }
    public static int getRewardSeconds(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return 0; }
    public static int getMinSeconds(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return 0; }
    public static int getBaseWidth(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return 0; }
    public static boolean isPlayableAd(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) { return false; }
}
