// Stand-in for the ad SDK's sampling helper (not in the sources): whether this call falls in a sample of the given rate.
package com.bytedance.sdk.openadsdk.core.sampling;

import java.util.Random;

public class SamplingUtils {
    private static final Random RANDOM = new Random();

    public static boolean isHit(float rate, boolean defaultValue) {
        if (rate <= 0f) return false;
        if (rate >= 1f) return true;
        return RANDOM.nextFloat() < rate;
    }
}
