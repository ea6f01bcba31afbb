// Stand-in for the ad SDK's internal CallFactory (not in the sources): only the members its callers use.
// The alternate http client is off (isEnabled false), so a builder becomes a plain RequestConfig of its own settings.
package com.bytedance.sdk.component.http.call;

import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.RequestConfig.Builder;

public class CallFactory {
    public static RequestConfig newCall(Builder builder) { return builder == null ? null : new RequestConfig(builder); }
    public static RequestConfig newCall(com.bytedance.sdk.component.httpclient.core.HttpClient.Builder builder) { return null; }
    private static final CallFactory INSTANCE = new CallFactory();
    public static CallFactory getInstance() { return INSTANCE; }
    public boolean isEnabled() { return false; }
}
