// Stand-in for the ad SDK's internal express-template task executor (not in the sources): one scheduler thread for
// delayed tasks and the shared pool for the rest.
package com.bytedance.sdk.component.adexpress.util;

import com.bytedance.sdk.component.threads.ThreadPool;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    private TaskExecutor() {
    }

    public static ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return SCHEDULER.schedule(task, delay, unit);
    }

    public static void execute(Runnable task, int priority) {
        ThreadPool.execute(task, priority);
    }
}
