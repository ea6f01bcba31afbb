// Stand-in for the ad SDK's internal CacheRecord (not in the sources): only the members its callers use.
// A stored report: (key, url, enabled, retries, extras json, kind). SqlRecordStore reads the row under the names
// key/value/isEnabled/expiry/json, EventReporter the same slots under id/url/needsRandomTokens/retryCount/extras.
package com.bytedance.sdk.component.eventreport;

import org.json.JSONObject;

public class CacheRecord {
    private String key;
    private String value;
    private boolean enabled;
    private int count;
    private JSONObject json;

    public CacheRecord() {}
    public CacheRecord(String string, String string2, boolean b, int i, JSONObject jsonObject, int i2) {
        key = string;
        value = string2;
        enabled = b;
        count = i;
        json = jsonObject;
    }
    public String getKey() { return key; }
    public boolean isEnabled() { return enabled; }
    public String getUrl() { return value; }
    public int getRetryCount() { return count; }
    public boolean needsRandomTokens() { return enabled; }
    public void setRetryCount(int i) { count = i; }
    public JSONObject getExtrasJson() { return json; }
    public String getValue() { return value; }
    public int getExpiry() { return count; }
    public JSONObject getJson() { return json; }
}
