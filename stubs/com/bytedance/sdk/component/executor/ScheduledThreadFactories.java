// Stand-in for the ad SDK's internal ScheduledThreadFactories (not in the sources): the rejection handler its
// scheduled pools use, the JDK's default.
package com.bytedance.sdk.component.executor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class ScheduledThreadFactories {
    public static final RejectedExecutionHandler DEFAULT = new ThreadPoolExecutor.AbortPolicy();
}
