// Stand-in for the ad SDK's internal ThreadPoolFactory (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.threads;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolFactory {
    public static ScheduledExecutorService newScheduledThreadPool(int i, ThreadFactory namedThreadFactory) { return null; }
}
