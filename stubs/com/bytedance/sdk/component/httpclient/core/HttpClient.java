// Stand-in for the ad SDK's internal HttpClient (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.httpclient.core;

import com.bytedance.sdk.component.net.http.call.adapter.CacheInterceptor;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    public Object newCall(Object object) { return null; }

    public static class Builder {
        public long connectTimeout;
        public TimeUnit connectTimeoutUnit;
        public Object extras;
        public Set<String> hosts;
        public long readTimeout;
        public TimeUnit readTimeoutUnit;
        public long writeTimeout;
        public TimeUnit writeTimeoutUnit;
        public void writeTimeout(long l, TimeUnit timeUnit) {}
        public void readTimeout(long l, TimeUnit timeUnit) {}
        public void connectTimeout(long l, TimeUnit timeUnit) {}
        public void addInterceptor(CacheInterceptor cacheInterceptor) {}
        public void addInterceptor(ClientInterceptor clientInterceptor) {}
        public void hosts(Set<String> set) {}
        public HttpClient build() { return null; }
    }
}
