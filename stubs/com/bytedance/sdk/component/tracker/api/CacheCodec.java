// Stand-in for the ad SDK's internal CacheCodec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.tracker.api;

public class CacheCodec {
    public ResponseDetail getResponseDetail() { return null; }
    public boolean getLooper() { return false; }
    public Object getReportInfo() { return null; }
}
