// Stand-in for the ad SDK's per-slot cache key counter (not in the sources): holds the thresholds it was given.
package com.bytedance.sdk.openadsdk.core.cache;

import com.bytedance.sdk.openadsdk.core.config.SettingsManager;

public class AdCacheKeys {
    private final String adId;
    private SettingsManager.ThresholdConfig thresholds;

    private AdCacheKeys(String adId, SettingsManager.ThresholdConfig thresholds) {
        this.adId = adId;
        this.thresholds = thresholds;
    }

    public static AdCacheKeys obtain(String adId, SettingsManager.ThresholdConfig thresholds) { return new AdCacheKeys(adId, thresholds); }

    public void update(SettingsManager.ThresholdConfig thresholds) { this.thresholds = thresholds; }
}
