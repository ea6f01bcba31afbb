// Stand-in for the ad SDK's internal CacheItem (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.model;

import org.json.JSONObject;

public class CacheItem {
    public int getEventType() { return 0; }
    public boolean getLevel() { return false; }
    public int getSource() { return 0; }
    public long getCreateTime() { return 0; }
    public void setLoadTime(long l) {}
    public int getType() { return 0; }
    public JSONObject getData() { return null; }
    public boolean getMode() { return false; }
    public boolean getEnqueueTime() { return false; }
    public void setDispatchTime(long l) {}
}
