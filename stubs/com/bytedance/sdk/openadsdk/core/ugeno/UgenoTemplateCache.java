// Stand-in for an ad SDK internal not in the sources: the ugeno templates kept by id and version (in memory).
package com.bytedance.sdk.openadsdk.core.ugeno;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UgenoTemplateCache {
    private static final UgenoTemplateCache INSTANCE = new UgenoTemplateCache();
    private final Map<String, JSONObject> templates = new ConcurrentHashMap<>();

    public static UgenoTemplateCache getInstance() { return INSTANCE; }

    public JSONObject getTemplate(String id, String version) {
        return id == null ? null : templates.get(id + '\u0000' + version);
    }

    public void putTemplate(String id, String version, JSONObject template) {
        if (id != null && template != null) templates.put(id + '\u0000' + version, template);
    }
}
