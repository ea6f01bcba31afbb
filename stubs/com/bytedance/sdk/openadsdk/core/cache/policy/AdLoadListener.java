// Stand-in for the ad SDK's cache-policy lookup (not in the sources): which settings item rules a cache type is
// hidden, so no type has one here.
package com.bytedance.sdk.openadsdk.core.cache.policy;

import com.bytedance.sdk.openadsdk.core.config.SettingsManager;

public class AdLoadListener {
    public static SettingsManager.ConfigItem getConfig(int cacheTypeId) { return null; }
}
