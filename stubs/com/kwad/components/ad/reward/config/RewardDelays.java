// Stand-in for the ad SDK's reward config reader (not in the sources): plain values, set by nobody here.
package com.kwad.components.ad.reward.config;

public final class RewardDelays {
    public static int delaySeconds;
    public static long couponDisplayDuration;

    private RewardDelays() {
    }

    public static int getDelaySeconds() {
        return delaySeconds;
    }

    public static long getCouponDisplayDuration() {
        return couponDisplayDuration;
    }
}
