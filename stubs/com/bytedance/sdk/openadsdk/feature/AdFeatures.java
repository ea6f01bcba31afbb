// Stand-in for an ad SDK internal not in the sources: per-ad feature switches; none is on.
package com.bytedance.sdk.openadsdk.feature;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class AdFeatures {
    public static boolean isEnabled(AdInfo3 adInfo) { return false; }
}
