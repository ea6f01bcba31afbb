/** Stand-in for an ad SDK internal not in the sources: whether an ad carries a video (it finds none). */
package com.bytedance.sdk.openadsdk.util;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class AdVideoChecker {
    public static boolean isVideo(AdInfo3 adInfo) { return false; }
    public static boolean isValid(AdInfo3 adInfo) { return adInfo != null; }
    /** Whether the ad's video may start before its view is ready: no. */
    public static boolean isSupported(AdInfo3 adInfo) { return false; }
    /** Whether the ad's video plays in a loop: no. */
    public static boolean isLoopAd(AdInfo3 adInfo) { return false; }
    /** Whether the ad's video is to be preloaded: no. */
    public static boolean isPreloadable(AdInfo3 adInfo) { return false; }
    public static boolean isVideoExcluded(AdInfo3 adInfo) { return false; }
}
