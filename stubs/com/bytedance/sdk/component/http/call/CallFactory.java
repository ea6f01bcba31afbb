// Stand-in for the ad SDK's internal CallFactory (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.http.call;

import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.RequestConfig.Builder;

public class CallFactory {
    public static RequestConfig newCall(Builder builder) { return null; }
    public static RequestConfig newCall(com.bytedance.sdk.component.httpclient.core.HttpClient.Builder builder) { return null; }
    private static final CallFactory INSTANCE = new CallFactory();
    public static CallFactory getInstance() { return INSTANCE; }
    public boolean isEnabled() { return false; }
}
