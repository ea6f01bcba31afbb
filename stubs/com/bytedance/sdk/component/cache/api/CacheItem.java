// Stand-in for the ad SDK's internal CacheItem (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache.api;

public class CacheItem {
    public String getValue() { return null; }
    public Object getId() { return null; }
}
