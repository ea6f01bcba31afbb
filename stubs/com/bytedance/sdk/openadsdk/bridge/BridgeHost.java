package com.bytedance.sdk.openadsdk.bridge;

import android.content.Context;
import java.util.Map;
import org.json.JSONObject;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class BridgeHost {
    public void notifyEvent(String p0, JSONObject p1) {}
    public Context getContext() { return null; }
    public FeatureGate getFeatureGate() { return null; }
    public JSONObject getAdInfo() { return null; }
    public String getPackageName() { return null; }
    public long getVersion() { return 0L; }
    public long getChannel() { return 0L; }
    public long getPlatform() { return 0L; }
    public long getLocale() { return 0L; }
    public Map<String,String> getExtras() { return null; }
    public long getScreenInfo() { return 0L; }
    public long getStatus() { return 0L; }
    public JSONObject getCurrentState() { return null; }
    public JSONObject getSession() { return null; }
    public void goBack() {}
    public void invokeCallback(String p0, JSONObject p1) {}
    public JSONObject getDetails() { return null; }
    public void finish() {}
    public void setOption(JSONObject p0) {}
    public JSONObject getSettings() { return null; }
    public JSONObject getCache() { return null; }
    public JSONObject getSecurity() { return null; }
    public void handleMessage(JSONObject p0) {}
    public void setData(JSONObject p0) {}
    public void setParams(JSONObject p0) {}
    public void setInfo(JSONObject p0) {}
    public JSONObject getMetaInfo() { return null; }
    public void pause() {}
    public void saveData(JSONObject p0) {}
    public void resume() {}
    public void clearCache() {}
    public void refresh() {}
    public void stop() {}
    public void setConfig(JSONObject p0) {}
    public void reset() {}
    public void release() {}
    public void openPage(JSONObject p0) {}
    public JSONObject updateSettings(JSONObject p0) { return null; }
    public JSONObject query(JSONObject p0) { return null; }
    public void dispatch(int p0, String p1) {}
}
