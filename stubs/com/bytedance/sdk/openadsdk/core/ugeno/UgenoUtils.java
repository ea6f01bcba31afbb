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
}
