// Stand-in for an ad SDK internal not in the sources: whether an ad's video size goes into its render JSON.
package com.bytedance.sdk.openadsdk.policy;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class VideoSizePolicy {
    public static boolean isSizeReportable(AdInfo3 ad) { return false; }
    public static boolean isSizeSuppressed(AdInfo3 ad) { return false; }
}
