// Stand-in for the ad SDK's internal RequestConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.events.api;

public class RequestConfig extends com.bytedance.sdk.component.tracker.api.RequestConfig {
    public Object getLogConfig() { return null; }
    public Object getCacheInfo() { return null; }
    public Object getCipher() { return null; }
}
