package com.kwad.sdk.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Stand-in for the SDK's background executor. */
public final class TaskExecutor {
    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(2);

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void schedule(Runnable task, long delay, TimeUnit unit) {
        POOL.schedule(task, delay, unit);
    }
}
