// Stand-in for the ad SDK's internal AdSdkManager (not in the sources): the SDK core's singleton the
// callers ask for its api key, its tracking config, web-view policy and network state. Only the members
// the built callers use; values stay at their defaults until set.
package com.bytedance.sdk.openadsdk.core;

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
}
