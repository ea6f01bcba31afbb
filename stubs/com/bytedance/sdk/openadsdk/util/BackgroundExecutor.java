// Stand-in for an ad SDK internal not in the sources: runs work off the main thread.
package com.bytedance.sdk.openadsdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) { if (task != null) POOL.execute(task); }
}
