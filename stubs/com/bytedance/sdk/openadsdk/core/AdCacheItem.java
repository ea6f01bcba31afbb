// Stand-in for an ad SDK internal not in the sources: one cached ad entry.
package com.bytedance.sdk.openadsdk.core;

import org.json.JSONObject;

public class AdCacheItem {
    public JSONObject getJson(long p0) { return null; }
    private long time;
    public long getTime() { return time; }
}
