// Stand-in for the ad SDK's internal RequestConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.tracker.api;

public class RequestConfig {
    public CacheCodec getCacheCodec() { return null; }
    public Object getReportTag() { return null; }
}
