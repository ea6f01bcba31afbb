// Stand-in for the ad SDK's reward config reader (not in the sources): plain values, set by nobody here.
package com.kwad.components.ad.reward.config;

import com.kwad.sdk.core.response.model.AdInfo;

public final class RewardDelays {
    public static int delaySeconds;
    public static long couponDisplayDuration;
    public static boolean delayKey;
    public static boolean enabled;
    public static int limit;

    private RewardDelays() {
    }

    public static int getDelaySeconds() {
        return delaySeconds;
    }

    public static long getCouponDisplayDuration() {
        return couponDisplayDuration;
    }

    public static boolean getDelayKey(AdInfo adInfo) {
        return delayKey;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static int getLimit() {
        return limit;
    }
}
