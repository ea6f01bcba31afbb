// Stand-in for the ad SDK's internal ResponseDetail (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.tracker.api;

public class ResponseDetail {
    public Object getDetailInfo() { return null; }
}
