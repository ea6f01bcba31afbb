// Stand-in for the ad SDK's internal Proxy2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

import java.util.concurrent.ExecutorService;

public class Proxy2 {
    public void setIdleCount(int i) {}
    public ExecutorService getExecutorService() { return null; }
    public void setMaxRequests(int i) {}
    public int getMaxRequests() { return 0; }
}
