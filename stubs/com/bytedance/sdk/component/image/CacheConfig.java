// Stand-in for the ad SDK's internal CacheConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image;

public class CacheConfig {
    public boolean isCheckAllCaches() { return false; }
    public boolean isDiskCacheEnabled() { return false; }
    public boolean isMemoryCacheEnabled() { return false; }
    public boolean isPeerCacheEnabled() { return false; }
}
