// Stand-in for the ad SDK's internal per-request settings that HttpRequest carries as body() (not in the sources):
// whether the response may come from the cache.
package com.bytedance.sdk.component.net.http;

public class RequestConfig2 extends RequestBody2 {
    public boolean noCache = true;

    public static class Builder {
        private boolean useCache;

        public Builder useCache() {
            useCache = true;
            return this;
        }

        public RequestConfig2 build() {
            RequestConfig2 config = new RequestConfig2();
            config.noCache = !useCache;
            return config;
        }
    }
}
