// Stand-in for an ad SDK internal not in the sources: the settings store's callback.
package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

public class ConfigCallback {
    public void onFetchFailed() {}
    private long lastModified;
    public long getLastModified() { return lastModified; }
    private JSONObject extraParams;
    public JSONObject getExtraParams() { return extraParams; }
    public void applyPluginConfig(org.json.JSONObject p0) {}
    public void applySettings(org.json.JSONObject p0) {}
    public void notifyFailure() {}
}
