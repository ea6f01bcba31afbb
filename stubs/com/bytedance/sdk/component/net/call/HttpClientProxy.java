// Stand-in for the ad SDK's internal HttpClientProxy (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.call;

import com.bytedance.sdk.component.httpclient.core.HttpClient;
import com.bytedance.sdk.component.net.http.Proxy2;

public class HttpClientProxy extends Proxy2 {
    public HttpClientProxy() {}
    public HttpClientProxy(HttpClient httpClient) {}
}
