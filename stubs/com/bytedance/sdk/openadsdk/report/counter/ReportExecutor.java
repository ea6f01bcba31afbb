/** Stand-in for an ad SDK internal not in the sources: the single background thread the video reports run on. */
package com.bytedance.sdk.openadsdk.report.counter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ReportExecutor {
    private static final ReportExecutor INSTANCE = new ReportExecutor();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "video-report");
        thread.setDaemon(true);
        return thread;
    });

    public static ReportExecutor getInstance() { return INSTANCE; }

    public void post(Runnable task) {
        if (task != null) executor.execute(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        if (task != null) executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
