// Stand-in for the ad SDK's internal RequestTiming (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.client.base;

public class RequestTiming {
    public void markRunStart() {}
    public void markDispatched() {}
    public void markRequestStart() {}
    public void markConnected() {}
    public void setRequestSentAt(long l) {}
    public void setResponseReceivedAt(long l) {}
}
