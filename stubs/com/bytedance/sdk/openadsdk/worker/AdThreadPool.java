// Stand-in for an ad SDK internal not in the sources: the SDK's worker pool (one shared executor here).
package com.bytedance.sdk.openadsdk.worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void submit(Runnable task) { if (task != null) POOL.execute(task); }
}
