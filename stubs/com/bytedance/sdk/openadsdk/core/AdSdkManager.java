// Stand-in for the ad SDK's internal AdSdkManager (not in the sources): the SDK core's singleton the
// callers ask for its api key, its tracking config, web-view policy and network state. Only the members
// the built callers use; values stay at their defaults until set.
package com.bytedance.sdk.openadsdk.core;

import android.util.SparseArray;

import java.util.function.Function;


import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    private static final HostConfig config = new HostConfig();
    private volatile String apiKey;
    private volatile boolean prepared;
    private volatile int jsBridgeCalls;
    private volatile Object webViewConfig;
    private volatile Object loadMode;
    private volatile boolean initialized;
    private volatile boolean debugMode;
    private volatile Object monitorConfig;
    private volatile Object timerConfig;

    private final CacheTracker cacheTracker = new CacheTracker();

    /** The files of the SDK's caches in the order they were last used (the SDK's cache accounting is not there). */
    public static class CacheTracker {
        private final java.util.LinkedHashSet<java.io.File> used = new java.util.LinkedHashSet<>();

        public synchronized void track(java.io.File file) {
            if (file == null) return;
            used.remove(file);
            used.add(file);
        }
    }

    public CacheTracker getCacheTracker() { return cacheTracker; }

    public static AdSdkManager getInstance() { return INSTANCE; }

    /** Starts the core over the application context. */
    public void init(Context context) {
        SdkContext.setContext(context);
        initialized = context != null;
    }

    public boolean isInitialized() { return initialized; }
    /** Whether init has run. */
    public boolean checkInit() { return initialized; }
    public boolean isDebugMode() { return debugMode; }
    public void setDebugMode(boolean v) { debugMode = v; }
    public Object getMonitorConfig() { return monitorConfig; }
    public void setMonitorConfig(Object v) { monitorConfig = v; }
    public Object getTimerConfig() { return timerConfig; }
    public void setTimerConfig(Object v) { timerConfig = v; }

    /** Marks the core ready for showing; web views may load and refresh from then on. */
    public void prepare() { prepared = true; }

    /** The host's config: its tracking values by key, and the switches the host set. */
    public static HostConfig getConfig() { return config; }

    public static class HostConfig extends HashMap<String, Object> {
        private volatile boolean enabled;

        public boolean isEnabled() { return enabled; }
        public void setEnabled(boolean v) { enabled = v; }
        private com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot snapshot;
        public com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot getSnapshot() { return snapshot; }
        private boolean bltEnabled;
        public boolean isBltEnabled() { return bltEnabled; }
        private boolean sensorSamplingEnabled;
        public boolean isSensorSamplingEnabled() { return sensorSamplingEnabled; }
        private String customDeviceId;
        public String getCustomDeviceId() { return customDeviceId; }
        private boolean crashReportDisabled;
        public boolean isCrashReportDisabled() { return crashReportDisabled; }
    }

    public String getApiKey() { return apiKey; }
    public void setApiKey(String key) { apiKey = key; }
    public boolean isApiKeyEnabled() { return apiKey != null && !apiKey.isEmpty(); }

    public void onJsBridgeCall() { jsBridgeCalls++; }
    public int getJsBridgeCalls() { return jsBridgeCalls; }

    public boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable t) {
            return false;
        }
    }

    public boolean isWebViewReady(Context context) { return context != null && prepared; }
    public boolean isLoadAllowed(Context context) { return isWebViewReady(context) && isNetworkAvailable(context); }
    public boolean isRefreshAllowed(Context context) { return isLoadAllowed(context); }

    public Object getWebViewConfig() { return webViewConfig; }
    public void setWebViewConfig(Object v) { webViewConfig = v; }
    public Object getLoadMode() { return loadMode; }
    public void setLoadMode(Object v) { loadMode = v; }

    private final Map<Integer, java.util.function.Function<android.util.SparseArray<Object>, Object>> bridgeFunctions = new java.util.concurrent.ConcurrentHashMap<>();
    private volatile boolean featureEnabled;

    /** The host's bridge function registered for a channel, or null. */
    public java.util.function.Function<android.util.SparseArray<Object>, Object> getBridgeFunction(int channel) { return bridgeFunctions.get(channel); }
    public void setBridgeFunction(int channel, java.util.function.Function<android.util.SparseArray<Object>, Object> f) {
        if (f == null) bridgeFunctions.remove(channel); else bridgeFunctions.put(channel, f);
    }
    public boolean isFeatureEnabled() { return featureEnabled; }
    public void setFeatureEnabled(boolean v) { featureEnabled = v; }

    /** The SDK's settings (the context's settings object). */
    public static SdkContext.Settings getSettings() { return SdkContext.getSettings(); }

    private volatile int adLoadsFinished;

    /** Counts a finished ad load of a page. */
    public void notifyAdLoadFinished() { adLoadsFinished++; }
    public int getAdLoadsFinished() { return adLoadsFinished; }

    private volatile boolean livePrepared;

    /** Marks that a page asked for the live SDK. */
    public void prepareLive() { livePrepared = true; }
    public boolean isLivePrepared() { return livePrepared; }

    private volatile com.bytedance.sdk.openadsdk.core.device2.LifecycleCallbackRegistry lifecycleRegistry;

    /** The activity-lifecycle hook over the host application (null before init with a context). */
    public com.bytedance.sdk.openadsdk.core.device2.LifecycleCallbackRegistry getLifecycleRegistry() {
        if (lifecycleRegistry == null) {
            Context context = SdkContext.getContext();
            if (context != null && context.getApplicationContext() instanceof android.app.Application) {
                lifecycleRegistry = new com.bytedance.sdk.openadsdk.core.device2.LifecycleCallbackRegistry(
                        (android.app.Application) context.getApplicationContext());
            }
        }
        return lifecycleRegistry;
    }
    private String appId;
    public String getAppId() { return appId; }
    private boolean secureMode;
    public boolean isSecureMode() { return secureMode; }
    private Object runtimeInfo;
    public Object getRuntimeInfo() { return runtimeInfo; }
    private boolean settingsFetchOptimized;
    public boolean isSettingsFetchOptimized() { return settingsFetchOptimized; }
    private String extraReportValue;
    public String getExtraReportValue() { return extraReportValue; }
    private boolean payloadFlagEnabled;
    public boolean isPayloadFlagEnabled() { return payloadFlagEnabled; }
    private boolean statusEnabled;
    public boolean isStatusEnabled() { return statusEnabled; }
    private boolean disabled;
    public boolean isDisabled() { return disabled; }
    private java.util.function.Function<android.util.SparseArray<Object>, Object> configFunction;
    public java.util.function.Function<android.util.SparseArray<Object>, Object> getConfigFunction() { return configFunction; }
    private boolean probeSkipped;
    public boolean isProbeSkipped() { return probeSkipped; }
    public void setProbeSkipped(boolean p0) { probeSkipped = p0; }
    private com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot privacyConfig;
    public com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot getPrivacyConfig() { return privacyConfig; }
    private boolean debugHostEnabled;
    public boolean isDebugHostEnabled() { return debugHostEnabled; }
    private String debugHost;
    public String getDebugHost() { return debugHost; }
    private Object debugConfig;
    public Object getDebugConfig() { return debugConfig; }
    private java.util.function.Function<android.util.SparseArray<Object>, Object> function;
    public java.util.function.Function<android.util.SparseArray<Object>, Object> getFunction() { return function; }
    private String deviceRules;
    public String getDeviceRules() { return deviceRules; }
    private boolean statsDisabled;
    public boolean isStatsDisabled() { return statsDisabled; }
    private Object deviceField;
    public Object getDeviceField() { return deviceField; }
    private Object deviceExtra;
    public Object getDeviceExtra() { return deviceExtra; }
    private Object deviceExtension;
    public Object getDeviceExtension() { return deviceExtension; }
    private com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot configSnapshot;
    public com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot getConfigSnapshot() { return configSnapshot; }
    public void prepareReport() {}
    private Object commonParam;
    public Object getCommonParam() { return commonParam; }
    private boolean trackingAllowed;
    public boolean isTrackingAllowed() { return trackingAllowed; }
    private boolean dataSharingAllowed;
    public boolean isDataSharingAllowed() { return dataSharingAllowed; }
    private Object extraInfo;
    public Object getExtraInfo() { return extraInfo; }
    public Updater getUpdater() { return new Updater(); }
    /** What getUpdater() answers; members as its callers use them. */
    public static class Updater {
        public void update() {}
    }
    public DeviceProfile getDeviceProfile() { return new DeviceProfile(); }
    /** What getDeviceProfile() answers; members as its callers use them. */
    public static class DeviceProfile {
        private Object model;
        public Object getModel() { return model; }
        private java.lang.String brand;
        public java.lang.String getBrand() { return brand; }
        private String osVersion;
        public String getOsVersion() { return osVersion; }
        private int screenWidth;
        public int getScreenWidth() { return screenWidth; }
        private int screenHeight;
        public int getScreenHeight() { return screenHeight; }
        private Object language;
        public Object getLanguage() { return language; }
        private java.util.Map<String, Object> extras;
        public java.util.Map<String, Object> getExtras() { return extras; }
        private String deviceId;
        public String getDeviceId() { return deviceId; }
}
    private boolean switchOn;
    public boolean isSwitchOn() { return switchOn; }
    public boolean isSwitchOn(boolean p0) { return false; }
    private String deviceId;
    public String getDeviceId() { return deviceId; }
    private Object extraData;
    public Object getExtraData() { return extraData; }
    private String extraUa;
    public String getExtraUa() { return extraUa; }
    private com.bytedance.sdk.openadsdk.core.config2.FieldConfig fieldConfig;
    public com.bytedance.sdk.openadsdk.core.config2.FieldConfig getFieldConfig() { return fieldConfig; }
    private org.json.JSONObject pluginInfo;
    public org.json.JSONObject getPluginInfo() { return pluginInfo; }
    private String appName;
    public String getAppName() { return appName; }
    private String identifier;
    public String getIdentifier() { return identifier; }
    public static Manager getManager() { return MANAGER_INSTANCE; }
    private static final Manager MANAGER_INSTANCE = new Manager();
    /** What getManager() answers; members as its callers use them. */
    public static class Manager {
        private boolean managerEnabled;
        public boolean isEnabled() { return managerEnabled; }
}
    private int appStatus;
    public int getAppStatus() { return appStatus; }
    private java.util.function.Function<android.util.SparseArray<Object>, Object> requestHandler;
    public java.util.function.Function<android.util.SparseArray<Object>, Object> getRequestHandler() { return requestHandler; }
    private java.util.function.Function<android.util.SparseArray<java.lang.Object>,java.lang.Object> pluginBridge;
    public java.util.function.Function<android.util.SparseArray<java.lang.Object>,java.lang.Object> getPluginBridge() { return pluginBridge; }
    public boolean shouldDefer(android.app.Activity p0) { return false; }
    private boolean appInBackground;
    public boolean isAppInBackground() { return appInBackground; }
    private String sessionId;
    public String getSessionId() { return sessionId; }
    private Object listener;
    public Object getListener() { return listener; }
    private Object dataSource;
    public Object getDataSource() { return dataSource; }
    private Function<SparseArray<Object>, Object> hostFunction;
    public Function<SparseArray<Object>, Object> getHostFunction() { return hostFunction; }
    private String sdkInfo;
    public String getSdkInfo() { return sdkInfo; }
    private String defaultPosId;
    public String getDefaultPosId() { return defaultPosId; }
    private org.json.JSONObject pluginConfig;
    public org.json.JSONObject getPluginConfig() { return pluginConfig; }
    public NetworkPolicy getNetworkPolicy() { return new NetworkPolicy(); }
    /** What getNetworkPolicy() answers; members as its callers use them. */
    public static class NetworkPolicy {
        public int getPriority(String p0) { return 0; }
    }
    public boolean useGlobalPolicy() { return false; }
    public void setPluginVersion(String p0, String p1) {}
    private java.util.function.Function<android.util.SparseArray<Object>, Object> loadDataCallback;
    public java.util.function.Function<android.util.SparseArray<Object>, Object> getLoadDataCallback() { return loadDataCallback; }
    private boolean deviceInfoAllowed;
    public boolean isDeviceInfoAllowed() { return deviceInfoAllowed; }
    private boolean deviceIdHidden;
    public boolean isDeviceIdHidden() { return deviceIdHidden; }
    private boolean extendedInfoAllowed;
    public boolean isExtendedInfoAllowed() { return extendedInfoAllowed; }
    private boolean environmentInfoAllowed;
    public boolean isEnvironmentInfoAllowed() { return environmentInfoAllowed; }
    private boolean configRequired;
    public boolean isConfigRequired() { return configRequired; }
    private org.json.JSONObject pluginConfigs;
    public org.json.JSONObject getPluginConfigs() { return pluginConfigs; }
    private com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker lifecycleTracker;
    public com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker getLifecycleTracker() { return lifecycleTracker; }
    private boolean enabled;
    public boolean isEnabled() { return enabled; }
    public static Object get() { return null; }
    private static Object core;
    public static Object getCore() { return core; }
    private boolean reportPaused;
    public boolean isReportPaused() { return reportPaused; }
    private java.lang.String downloadPath;
    public void setDownloadPath(java.lang.String a0) { downloadPath = a0; }
    private boolean portrait;
    public boolean isPortrait() { return portrait; }
    private final Map<String, Object[]> params = new java.util.concurrent.ConcurrentHashMap<>();
    /** Keeps a plug-in's parameters (code, version, extra) under its name. */
    public void setParam(String name, String code, String version, Object extra) {
        if (name != null) params.put(name, new Object[]{code, version, extra});
    }
    private volatile Function<SparseArray<Object>, Object> liveFunction;
    /** The live plug-in's host function, or null. */
    public Function<SparseArray<Object>, Object> getLiveFunction() { return liveFunction; }
    private volatile boolean liveEnabled;
    public boolean isLiveEnabled() { return liveEnabled; }
    private volatile boolean deviceIdCached;
    public boolean isDeviceIdCached() { return deviceIdCached; }
    private final NetConfig netConfig = new NetConfig();
    public NetConfig getNetConfig() { return netConfig; }
    /** What getNetConfig() answers; members as its callers use them. */
    public static class NetConfig {
        private volatile int type;
        public int getType() { return type; }
    }
    private volatile boolean splashClosed;
    public void setSplashClosed(boolean v) { splashClosed = v; }
}
