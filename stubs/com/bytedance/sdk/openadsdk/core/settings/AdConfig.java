// Stand-in for an ad SDK internal not in the sources: the SDK's settings as the live handler reads them through
// SdkContext.getConfig() and the reward page hands its video player (a video settings model.AdConfig). Item keys and
// defaults are hidden: items by their field names, neutral defaults.
package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.openadsdk.core.config.ApiResult;

public class AdConfig extends com.bytedance.sdk.openadsdk.core.model.AdConfig {
    private volatile boolean visible;
    private volatile ApiResult bridge;
    private volatile ConfigItem settingsStore;

    public boolean isVisible() { return visible; }
    public ApiResult getBridge() { return bridge; }
    public ConfigItem getSettingsStore() { return settingsStore; }
}
