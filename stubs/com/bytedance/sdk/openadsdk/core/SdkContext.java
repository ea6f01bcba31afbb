// Stand-in for the ad SDK's internal SdkContext (not in the sources; com.bytedance.vf.core.SdkContext is
// another class): holds the application context, the fetched settings JSON and the settings values the
// callers read. Only the members the built callers use; values stay at their defaults until set.
package com.bytedance.sdk.openadsdk.core;

import java.util.Set;

import com.bytedance.sdk.openadsdk.core.config.AdDetail;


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
    /** Whether native videos of the ad type start muted (not until set). */
    public boolean isQuietMode(int adType) { return false; }
    /** The auto-play strategy for the ad type (0: none set). */
    public int getPlayStrategy(int adType) { return 0; }
    /** Sends the policy-config request: no server here, so it answers at once with no data (code -1). */
    public void requestConfig(JSONObject request, com.bytedance.sdk.openadsdk.core.rewardcheck.ConfigCallback<com.bytedance.sdk.openadsdk.core.rewardcheck.AdPolicyConfig> callback) {
        if (callback != null) callback.onResult(null, -1, 0);
    }

    public static Context getContext() { return context; }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    public static Settings getSettings() { return SETTINGS; }

    public JSONObject getSettingsJson() { return settingsJson; }
    private volatile int flags;
    public int getFlags() { return flags; }
    private volatile boolean reportEnabled;
    public boolean isReportEnabled() { return reportEnabled; }
    private volatile String crashRecords;
    /** The crash-report limit setting ("minutes_threshold"). */
    public String getCrashRecords() { return crashRecords; }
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
        public boolean isAdTypeEnabled(int type) { return false; }
        /** Whether videos of the ad type named are preloaded (none is until set). */
        public boolean isVideoPreloadEnabled(String adType) { return false; }
        private boolean preloadAllowed;
        public boolean isPreloadAllowed() { return preloadAllowed; }
        /** Whether a native video view is created lazily, inside a LazeLayout. */
        public boolean lazeEnabled;
        private volatile String configValue = "";
        public String getConfigValue() { return configValue; }
        private boolean infoEnabled;
        public boolean isInfoEnabled() { return infoEnabled; }
        private boolean densityAdaptEnabled;
        public boolean isDensityAdaptEnabled() { return densityAdaptEnabled; }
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
        private boolean eventReportEnabled;
        public boolean isEventReportEnabled() { return eventReportEnabled; }
        private boolean encryptEnabled;
        public boolean isEncryptEnabled() { return encryptEnabled; }
        private boolean saasReportEnabled;
        public boolean isSaasReportEnabled() { return saasReportEnabled; }
        private int maxCacheCount;
        public int getMaxCacheCount() { return maxCacheCount; }
        public long getCacheDuration(String codeId) { return 0; }
        private JSONObject playerConfig;
        /** The stream player's settings. */
        public JSONObject getPlayerConfig() { return playerConfig; }
        private int playTimeoutSeconds;
        public int getPlayTimeoutSeconds() { return playTimeoutSeconds; }
        /** The play timeout for an ad style. */
        public int getPlayTimeout(String adStyle) { return 0; }
        private int batchSize;
        public int getBatchSize() { return batchSize; }
        private boolean bidEncryptDisabled;
        public boolean isBidEncryptDisabled() { return bidEncryptDisabled; }
        private boolean eventFilterEnabled;
        public boolean isEventFilterEnabled() { return eventFilterEnabled; }
        private boolean paramAttachEnabled;
        public boolean isParamAttachEnabled() { return paramAttachEnabled; }
        private String trackingHost;
        public String getTrackingHost() { return trackingHost; }
        private boolean fileCheckEnabled;
        public boolean isFileCheckEnabled() { return fileCheckEnabled; }
        private String urlWhitelist;
        public String getUrlWhitelist() { return urlWhitelist; }
        public int getNetworkMode(int p0) { return 0; }
        private boolean appListEnabled;
        public boolean isAppListEnabled() { return appListEnabled; }
        private int adLevelSetting;
        public int getAdLevelSetting() { return adLevelSetting; }
        public boolean isClearTaskScheme(String p0) { return false; }
        private String apiHost;
        public String getApiHost() { return apiHost; }
        private String altApiHost;
        public String getAltApiHost() { return altApiHost; }
        private boolean adCacheEnabled;
        public boolean isAdCacheEnabled() { return adCacheEnabled; }
        private com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot configSnapshot;
        public com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot getConfigSnapshot() { return configSnapshot; }
        private boolean cacheAllowed;
        public boolean isCacheAllowed() { return cacheAllowed; }
        private String[] classCheckList;
        public String[] getClassCheckList() { return classCheckList; }
        private boolean reportInfoEnabled;
        public boolean isReportInfoEnabled() { return reportInfoEnabled; }
        private boolean deviceReportEnabled;
        public boolean isDeviceReportEnabled() { return deviceReportEnabled; }
        private String publicKey;
        public String getPublicKey() { return publicKey; }
        private boolean timingReportEnabled;
        public boolean isTimingReportEnabled() { return timingReportEnabled; }
        private boolean probeDisabled;
        public boolean isProbeDisabled() { return probeDisabled; }
        private java.util.List<String> probeSchemes;
        public java.util.List<String> getProbeSchemes() { return probeSchemes; }
        private int maxProbeCount;
        public int getMaxProbeCount() { return maxProbeCount; }
        private String channelId;
        public String getChannelId() { return channelId; }
        private String userId;
        public String getUserId() { return userId; }
        private String uploadHost;
        public String getUploadHost() { return uploadHost; }
        private int uploadNetworkMode;
        public int getUploadNetworkMode() { return uploadNetworkMode; }
        private int packMode;
        public int getPackMode() { return packMode; }
        private long maxUploadSizeMb;
        public long getMaxUploadSizeMb() { return maxUploadSizeMb; }
        private int uploadRetryCount;
        public int getUploadRetryCount() { return uploadRetryCount; }
        private long maxCacheSizeMb;
        public long getMaxCacheSizeMb() { return maxCacheSizeMb; }
        private Set<String> cacheableTypes;
        public Set<String> getCacheableTypes() { return cacheableTypes; }
        public boolean isPreferCache(String p0) { return false; }
        private int cacheDirType;
        public int getCacheDirType() { return cacheDirType; }
        private boolean cacheEnabled;
        public boolean isCacheEnabled() { return cacheEnabled; }
        private JSONObject requestJson;
        public JSONObject getRequestJson() { return requestJson; }
        private boolean enabled;
    public boolean isEnabled() { return enabled; }
    private boolean multiProcess;
    public boolean isMultiProcess() { return multiProcess; }
}
    private boolean enhancedMode;
    public boolean isEnhancedMode() { return enhancedMode; }
    private long requestTimeout;
    public long getRequestTimeout() { return requestTimeout; }
    private int maxRetryCount;
    public int getMaxRetryCount() { return maxRetryCount; }
    public boolean isPermitted(String p0) { return false; }
    public static Config getConfig() { return CONFIG_INSTANCE; }
    /** The fetched resource bundle of the type named (none is fetched here). */
    public com.bytedance.sdk.component.adexpress.resource.model.ResourceBundle getConfig(int type) { return null; }
    private static final Config CONFIG_INSTANCE = new Config();
    /** What getConfig() answers; members as its callers use them. */
    public static class Config extends com.bytedance.sdk.openadsdk.core.settings.AdConfig {
        private int dailyShowLimit;
        public int getDailyShowLimit() { return dailyShowLimit; }
        private int cacheLimit;
        public int getCacheLimit() { return cacheLimit; }
        private boolean cacheEnabled;
        public boolean isCacheEnabled() { return cacheEnabled; }
        /** The splash load mode set for the slot type (none is set here). */
        public int getMode(int slotType) { return 0; }
        /** Whether the slot type named is restricted to Wi-Fi for video (none is here). */
        public boolean isSlotEnabled(String slotType) { return false; }
    }
    private boolean encryptionEnabled;
    public boolean isEncryptionEnabled() { return encryptionEnabled; }
    private boolean mainProcess;
    public boolean isMainProcess() { return mainProcess; }
    public static Store getStore() { return STORE_INSTANCE; }
    private static final Store STORE_INSTANCE = new Store();
    /** What getStore() answers; members as its callers use them. */
    public static class Store {
        public boolean getValue(String p0, boolean p1) { return false; }
        public long getValue(String p0, long p1) { return 0; }
        public int getValue(String p0, int p1) { return 0; }
    }
    public static Tracker getTracker() { return TRACKER_INSTANCE; }
    private static final Tracker TRACKER_INSTANCE = new Tracker();
    /** What getTracker() answers; members as its callers use them. */
    public static class Tracker {
        public void sendUrl(String p0) {}
    }
    private boolean pkEnabled;
    public boolean isPkEnabled() { return pkEnabled; }
    public static SettingsManager getSettingsManager() { return SETTINGSMANAGER_INSTANCE; }
    private static final SettingsManager SETTINGSMANAGER_INSTANCE = new SettingsManager();
    /** What getSettingsManager() answers; members as its callers use them. */
    public static class SettingsManager {
        private boolean deviceRuleEnabled;
        public boolean isDeviceRuleEnabled() { return deviceRuleEnabled; }
    }
    public static Object getComponent(int p0) { return null; }
    public Object getTemplateSetting(String p0, int p1) { return null; }
    public static DislikeManager getDislikeManager() { return DISLIKEMANAGER_INSTANCE; }
    private static final DislikeManager DISLIKEMANAGER_INSTANCE = new DislikeManager();
    /** What getDislikeManager() answers; members as its callers use them. */
    public static class DislikeManager {
        public void report(com.bytedance.sdk.openadsdk.core.dislike.model.DislikeGroup p0, java.util.List<com.bytedance.sdk.openadsdk.common.dislike.base.DislikeNode> p1) {}
    }
    private static final com.bytedance.sdk.openadsdk.core.settings.ConfigCallback CONFIG_CALLBACK = new com.bytedance.sdk.openadsdk.core.settings.ConfigCallback();
    public static com.bytedance.sdk.openadsdk.core.settings.ConfigCallback getConfigCallback() { return CONFIG_CALLBACK; }
    public static SdkConfig getSdkConfig() { return SDKCONFIG_INSTANCE; }
    private static final SdkConfig SDKCONFIG_INSTANCE = new SdkConfig();
    /** What getSdkConfig() answers; members as its callers use them. */
    public static class SdkConfig {
        private boolean performanceCheckEnabled;
        public boolean isPerformanceCheckEnabled() { return performanceCheckEnabled; }
        private boolean deviceModelReportEnabled;
        public boolean isDeviceModelReportEnabled() { return deviceModelReportEnabled; }
    }
    public static AdLoader getAdLoader() { return ADLOADER_INSTANCE; }
    private static final AdDataProvider ADDATAPROVIDER_INSTANCE = new AdDataProvider();
    public static AdDataProvider getAdDataProvider() { return ADDATAPROVIDER_INSTANCE; }
    private static final AdLoader ADLOADER_INSTANCE = new AdLoader();
    /** What getAdLoader() answers; members as its callers use them. */
    public static class AdLoader {
        public void preload(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0, String p1) {}
        public void loadAd(com.bytedance.sdk.openadsdk.ad.slot.model.AdData a0, com.bytedance.sdk.openadsdk.core.config.EventRecord a1, int a2, com.bytedance.sdk.openadsdk.core.AdDataProvider.LoadListener a3) {}
}
    public void ensureInitialized() {}
    /** Answers the host's query for the ad slot named: no ad data here. */
    public Object query(com.bytedance.sdk.openadsdk.ad.slot.model.AdData slot) { return null; }
    public static Get get() { return GET_INSTANCE; }
    private static final Get GET_INSTANCE = new Get();
    /** What get() answers; members as its callers use them. */
    public static class Get {
        private JSONObject extraJson;
        public JSONObject getExtraJson() { return extraJson; }
    }
    private String templateUrl;
    public String getTemplateUrl() { return templateUrl; }
    private int renderMode;
    public int getRenderMode() { return renderMode; }
    private int webCacheMode;
    public int getWebCacheMode() { return webCacheMode; }
    private int dualMode;
    public int getDualMode() { return dualMode; }
    private int adModeOne;
    public int getAdModeOne() { return adModeOne; }
    private int preloadMode;
    public int getPreloadMode() { return preloadMode; }
    public AdDetail fetchAdDetail(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0, String p1) { return null; }
    private int level;
    public int getLevel() { return level; }
    private boolean initialized;
    public boolean isInitialized() { return initialized; }
    private boolean allowed;
    public boolean isAllowed() { return allowed; }
    private int adVersion;
    public int getAdVersion() { return adVersion; }
    public void requestDeepLink(com.bytedance.sdk.openadsdk.core.config.MaterialInfo a0, java.lang.String a1, java.lang.String a2, com.bytedance.sdk.openadsdk.core.deeplink.DeepLinkOpener.DeepLinkCallback a3, int a4, long a5) {}
    private com.bytedance.sdk.openadsdk.core.webcache.snapshot.WebViewSnapshotter webViewSnapshotter;
    public com.bytedance.sdk.openadsdk.core.webcache.snapshot.WebViewSnapshotter getWebViewSnapshotter() { return webViewSnapshotter; }
    public static java.util.function.Function<android.util.SparseArray<Object>, Object> getFunction(int a0) { return null; }
    public void sendRequest(org.json.JSONObject a0, com.bytedance.sdk.openadsdk.core.AdDataProvider.ResponseCallback<com.bytedance.sdk.component.network.HttpResponse> a1) {}
    private int cacheLimit;
    public int getCacheLimit() { return cacheLimit; }
    private static AppConfig appConfig = new AppConfig();
    public static AppConfig getAppConfig() { return appConfig; }
    private static final SlotManager SLOTMANAGER_INSTANCE = new SlotManager();
    public static SlotManager getSlotManager() { return SLOTMANAGER_INSTANCE; }
    /** What getSlotManager() answers; no slot settings here, so no slot is turned on or has loaded. */
    public static class SlotManager {
        public boolean isSlotEnabled(String slotId) { return false; }
        public boolean hasLoaded(String slotId) { return false; }
    }
    private volatile boolean repeatShowEnabled;
    /** Whether a splash's show is reported again on each show (off until set). */
    public boolean isRepeatShowEnabled() { return repeatShowEnabled; }
    private volatile boolean cpEnabled;
    public boolean isCpEnabled() { return cpEnabled; }
    private volatile boolean emptyViewKept;
    public boolean isEmptyViewKept() { return emptyViewKept; }
    /** The configured name of an ad style (none until set). */
    public String getStyleName(int adStyle) { return ""; }
}
