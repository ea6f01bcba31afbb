// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.webresource;

public class CacheConfig {
    private boolean cacheEnabled;
    public boolean isCacheEnabled() { return cacheEnabled; }
    private boolean preloadEnabled;
    public boolean isPreloadEnabled() { return preloadEnabled; }
    public void setCacheEnabled(boolean a0) { cacheEnabled = a0; }
    public void setPreloadEnabled(boolean a0) { preloadEnabled = a0; }
}
