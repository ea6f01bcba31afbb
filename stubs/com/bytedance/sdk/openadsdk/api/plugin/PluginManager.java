// Stand-in for the ad SDK's plugin manager (not in the sources): the info strings registered for plugins (the
// regular one, then the fallback one) and the listeners that want plugin news.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTPluginListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private static final Map<String, String> INFO = new ConcurrentHashMap<>();
    private static final Map<String, String> FALLBACK_INFO = new ConcurrentHashMap<>();
    private final List<TTPluginListener> listeners = new CopyOnWriteArrayList<>();

    public static PluginManager getInstance(Context context) { return INSTANCE; }

    public static String getPluginInfo(String packageName) { return packageName == null ? null : INFO.get(packageName); }
    public static String getFallbackPluginInfo(String packageName) { return packageName == null ? null : FALLBACK_INFO.get(packageName); }

    public static void putPluginInfo(String packageName, String info, boolean fallback) {
        if (packageName == null || info == null) return;
        (fallback ? FALLBACK_INFO : INFO).put(packageName, info);
    }

    public void addPluginListener(TTPluginListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public List<TTPluginListener> getPluginListeners() { return listeners; }
}
