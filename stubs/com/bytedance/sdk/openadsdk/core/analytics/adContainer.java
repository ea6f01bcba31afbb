// Stand-in for an ad SDK internal not in the sources: the stats uploader's HTTP client over the SDK's request
package com.bytedance.sdk.openadsdk.core.analytics;

// settings; it sends nothing here (the base answers no result).
import com.bytedance.sdk.component.eventlog.api.http.HttpClient;
import com.bytedance.sdk.component.net.http.RequestConfig;

public class adContainer extends HttpClient {
    private final RequestConfig config;

    public adContainer(RequestConfig config) { this.config = config; }

    public RequestConfig getConfig() { return config; }
}
