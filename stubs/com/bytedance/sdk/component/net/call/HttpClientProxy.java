// Stand-in for the ad SDK's internal dispatcher view of the client-backed HTTP client (not in the sources): its
// request limits and executor.
package com.bytedance.sdk.component.net.call;

import com.bytedance.sdk.component.httpclient.core.HttpClient;
import com.bytedance.sdk.component.net.http.Proxy2;
import com.bytedance.sdk.component.threads.ThreadPool;

import java.util.concurrent.ExecutorService;

public class HttpClientProxy extends Proxy2 {
    private final HttpClient client;
    private int maxRequests = 64;
    private int idleCount;

    public HttpClientProxy(HttpClient client) {
        this.client = client;
    }

    @Override
    public ExecutorService getExecutorService() {
        return ThreadPool.getExecutorService();
    }

    @Override
    public int getMaxRequests() {
        return maxRequests;
    }

    @Override
    public void setMaxRequests(int maxRequests) {
        this.maxRequests = maxRequests;
    }

    @Override
    public void setIdleCount(int count) {
        this.idleCount = count;
    }
}
