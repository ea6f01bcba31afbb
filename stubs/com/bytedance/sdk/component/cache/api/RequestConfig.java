// Stand-in for the ad SDK's internal RequestConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache.api;

public class RequestConfig extends com.bytedance.sdk.component.stats.model.RequestConfig {
    public CacheInfo getTableInfo() { return null; }
    public CacheCodec getCodec() { return null; }
    public Object getDispatcherHolder() { return null; }
    public Object getMode() { return null; }
    public Object getContext() { return null; }
}
