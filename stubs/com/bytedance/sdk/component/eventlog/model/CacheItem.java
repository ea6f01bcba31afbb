// Stand-in for the ad SDK's internal CacheItem (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.model;

public class CacheItem extends com.bytedance.sdk.component.events.api.CacheItem {
    public void setTimestamp(long l) {}
    public String getId() { return null; }
}
