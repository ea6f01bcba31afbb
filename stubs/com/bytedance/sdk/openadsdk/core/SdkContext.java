// Stand-in for the ad SDK's internal SdkContext (not in the sources; com.bytedance.vf.core.SdkContext is
// another class): holds the application context, the fetched settings JSON and the settings values the
// callers read. Only the members the built callers use; values stay at their defaults until set.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import org.json.JSONObject;

public class SdkContext {
    private static volatile Context context;
    private static final SdkContext INSTANCE = new SdkContext();
    private static final Settings SETTINGS = new Settings();

    private volatile JSONObject settingsJson = new JSONObject();
    private volatile String extraData;
    private volatile int showLimit;
    private volatile boolean tokenBroadcastEnabled;
    private volatile JSONObject strategyConfig;
    private final java.util.Set<String> enabledStyles = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public static SdkContext getInstance() { return INSTANCE; }

    public static Context getContext() { return context; }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    public static Settings getSettings() { return SETTINGS; }

    public JSONObject getSettingsJson() { return settingsJson; }
    public void setSettingsJson(JSONObject json) { settingsJson = json == null ? new JSONObject() : json; }
    public String getExtraData() { return extraData; }
    public void setExtraData(String v) { extraData = v; }
    public int getShowLimit() { return showLimit; }
    public void setShowLimit(int v) { showLimit = v; }
    public boolean isTokenBroadcastEnabled() { return tokenBroadcastEnabled; }
    public void setTokenBroadcastEnabled(boolean v) { tokenBroadcastEnabled = v; }
    public JSONObject getStrategyConfig() { return strategyConfig; }
    public void setStrategyConfig(JSONObject v) { strategyConfig = v; }
    /** Whether the ad style named is switched on (none is until set). */
    private volatile boolean deviceInfoEnabled = true;
    /** Whether the SDK may collect device info (on unless the host turns it off). */
    public boolean isDeviceInfoEnabled() { return deviceInfoEnabled; }
    public void setDeviceInfoEnabled(boolean v) { deviceInfoEnabled = v; }

    public boolean isEnabled(String style) { return style != null && enabledStyles.contains(style); }
    public void setEnabled(String style, boolean on) { if (on) enabledStyles.add(style); else enabledStyles.remove(style); }

    /** The SDK's settings values the callers read. */
    public static class Settings {
        private volatile boolean audioFocusEnabled;
        private volatile boolean primaryEncryptEnabled;
        private volatile boolean secondaryEncryptEnabled;
        private volatile JSONObject preloadConfig;

        public boolean isAudioFocusEnabled() { return audioFocusEnabled; }
        public void setAudioFocusEnabled(boolean v) { audioFocusEnabled = v; }
        public boolean isPrimaryEncryptEnabled() { return primaryEncryptEnabled; }
        public void setPrimaryEncryptEnabled(boolean v) { primaryEncryptEnabled = v; }
        public boolean isSecondaryEncryptEnabled() { return secondaryEncryptEnabled; }
        public void setSecondaryEncryptEnabled(boolean v) { secondaryEncryptEnabled = v; }
        public JSONObject getPreloadConfig() { return preloadConfig; }
        public void setPreloadConfig(JSONObject v) { preloadConfig = v; }
        private volatile JSONObject sampleConfig;
        private volatile com.bytedance.sdk.openadsdk.core.config.RawConfig webConfig;
        /** Sampling rates by feature name. */
        public JSONObject getSampleConfig() { return sampleConfig; }
        public void setSampleConfig(JSONObject v) { sampleConfig = v; }
        /** The web resources to preload. */
        public com.bytedance.sdk.openadsdk.core.config.RawConfig getWebConfig() { return webConfig; }
        public void setWebConfig(com.bytedance.sdk.openadsdk.core.config.RawConfig v) { webConfig = v; }
        private final java.util.Set<Integer> restrictedNetworks = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** Network types (NetworkUtils values) on which downloads must not start by themselves. */
        public boolean isRestrictedNetwork(int networkType) { return restrictedNetworks.contains(networkType); }
        public void setRestrictedNetwork(int networkType, boolean restricted) {
            if (restricted) restrictedNetworks.add(networkType); else restrictedNetworks.remove(networkType);
        }
    }
}
