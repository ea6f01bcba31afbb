// Stand-in for the ad SDK's internal ConfigCallFactory (not in the sources): the request config whose calls run on
// HttpURLConnection (HttpCall) through one dispatcher.
package com.bytedance.sdk.component.net.http.call.impl;

import com.bytedance.sdk.component.http.call.impl.Dispatcher2;
import com.bytedance.sdk.component.http.call.impl.HttpCall;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.Proxy2;
import com.bytedance.sdk.component.net.http.RequestConfig;

public class ConfigCallFactory extends RequestConfig {
    private final Dispatcher2 dispatcher = new Dispatcher2();

    public ConfigCallFactory() {
    }

    public ConfigCallFactory(Builder builder) {
        super(builder);
    }

    @Override
    public Proxy2 getProxy() {
        return dispatcher;
    }

    @Override
    public Call2 getDns(HttpRequest request) {
        return request == null ? null : new HttpCall(request, dispatcher);
    }
}
