/** Stand-in for an ad SDK internal not in the sources: whether an ad carries a video (it finds none). */
package com.bytedance.sdk.openadsdk.util;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class AdVideoChecker {
    public static boolean isVideo(AdInfo3 adInfo) { return false; }
    public static boolean isValid(AdInfo3 adInfo) { return adInfo != null; }
    public static boolean isSupported(AdInfo3 adInfo) { return false; }
    public static boolean isVideoExcluded(AdInfo3 adInfo) { return false; }
}
