// Stand-in for an ad SDK internal not in the sources: checks for the Upie (animated image) creative; none is one here.
package com.bytedance.sdk.openadsdk.creative;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class UpieAdHelper {
    public static boolean isUpieAd(AdInfo3 ad) { return false; }

    public static String getUpieUrl(AdInfo3 ad) { return null; }
}
