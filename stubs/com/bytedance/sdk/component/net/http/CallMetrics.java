// Stand-in for the ad SDK's internal CallMetrics (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

import com.bytedance.sdk.component.client.base.RequestTiming;

public class CallMetrics {
    public CallMetrics() {}
    public CallMetrics(RequestTiming requestTiming) {}
}
