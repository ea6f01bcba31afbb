// Stand-in for the ad SDK's internal RequestTracker (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.network.cache;

import com.bytedance.sdk.component.net.http.Interceptor2;

public class RequestTracker extends Interceptor2 {
    public void setConfigId(int i) {}
}
