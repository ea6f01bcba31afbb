// Stand-in for the ad SDK's internal CacheCodec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.model;

public class CacheCodec {
    public boolean getBatchConfig() { return false; }
    public boolean isEnabled(Object object) { return false; }
    public boolean isLogEnabled() { return false; }
    public boolean isTraceEnabled() { return false; }
    public boolean isStatsEnabled() { return false; }
    public Object getDetails() { return null; }
}
