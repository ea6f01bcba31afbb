// Stand-in for the ad SDK's internal HTTP dispatcher base (not in the sources): what the call dispatcher overrides.
package com.bytedance.sdk.component.net.http;

import java.util.concurrent.ExecutorService;

public abstract class Proxy2 {
    public abstract ExecutorService getExecutorService();

    public abstract int getMaxRequests();

    public abstract void setMaxRequests(int maxRequests);

    public abstract void setIdleCount(int count);
}
