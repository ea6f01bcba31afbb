// Stand-in for the ad SDK's internal CacheRecord (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventreport;

import org.json.JSONObject;

public class CacheRecord {
    public CacheRecord() {}
    public CacheRecord(String string, String string2, boolean b, int i, JSONObject jsonObject, int i2) {}
    public String getKey() { return null; }
    public boolean isEnabled() { return false; }
    public String getUrl() { return null; }
    public int getRetryCount() { return 0; }
    public boolean needsRandomTokens() { return false; }
    public void setRetryCount(int i) {}
    public JSONObject getExtrasJson() { return null; }
    public String getValue() { return null; }
    public int getExpiry() { return 0; }
    public JSONObject getJson() { return null; }
}
