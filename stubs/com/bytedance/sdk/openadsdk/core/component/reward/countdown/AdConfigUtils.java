/** Stand-in for an ad SDK internal not in the sources: the reward page's skip threshold setting (none set). */
package com.bytedance.sdk.openadsdk.core.component.reward.countdown;

public class AdConfigUtils {
    public static int getSkipThreshold() { return 0; }
}
