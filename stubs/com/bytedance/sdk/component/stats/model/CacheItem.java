// Stand-in for the ad SDK's internal CacheItem (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.stats.model;

import org.json.JSONObject;

public class CacheItem {
    public JSONObject toJson() { return null; }
    public Object getId() { return null; }
}
