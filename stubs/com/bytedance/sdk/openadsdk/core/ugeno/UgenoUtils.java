// Stand-in for the ad SDK's template helper (not in the sources): remembers the template addresses the settings name.
package com.bytedance.sdk.openadsdk.core.ugeno;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UgenoUtils {
    private static final Map<String, String> TEMPLATES = new ConcurrentHashMap<>();

    public static void cacheTemplate(String name, String url) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) TEMPLATES.put(name, url);
    }

    public static String getTemplateUrl(String name) { return name == null ? null : TEMPLATES.get(name); }
    public static boolean isUgenoAd(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    public static boolean isInteractive(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    public static boolean isCountdownStyle(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    public static boolean isRewardStyle(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    public static void processTemplate(com.bytedance.sdk.openadsdk.core.config.AdTemplateInfo p0) {}
    public static boolean isUgenoTemplate(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    public static boolean isUgenoLandingPage(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    public static boolean isTemplateReady(android.content.Context p0, com.bytedance.sdk.openadsdk.core.config.AdInfo3 p1, String p2) { return false; }
    public static int getUgenoVersion(android.content.Context p0, com.bytedance.sdk.openadsdk.core.config.AdInfo3 p1, String p2) { return 0; }
    public static String buildTemplateData(android.content.Context p0, String p1, com.bytedance.sdk.openadsdk.core.config.AdInfo3 p2, String p3) { return null; }
    /** The template JSON cached under the name and url (none here). */
    public static org.json.JSONObject getCachedJson(String name, String url) { return null; }
    /** Fetches the template JSON for the name and url; no network here, so the callback is not called. */
    public static void fetchJson(String name, String url, JsonCallback callback) {}
    public static boolean isClickReportDisabled(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    public static boolean isAutoPlayEnabled(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    public static int getShownCount(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return 0; }
    /** The playable's extra template data (none here). */
    public static org.json.JSONObject buildExtra() { return null; }
    public static boolean isTemplateReady(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    public static void preloadTemplate(String id, String url, com.bytedance.sdk.openadsdk.core.nativeexpress.TemplateLoadListener listener) { cacheTemplate(id, url); }
}
