/*
 * Runs a one-shot preload on a thread pool when the stored start time is older than the interval
 * for the scenario. An EventMonitor is started, its success is saved as state 1 or 0 with the
 * current time as start, and the monitor is stopped right away. Unlike PreloadHandler, this path
 * uses no listener and no timeout.
 */
package com.bytedance.sdk.openadsdk.core.preload2;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.EventMonitor;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.strategy.ManufacturerStrategy;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import org.json.JSONObject;

public class PreloadTask extends PreloadScheduler {

    public static EventMonitor runPreload(PreloadTask task) {
        return task.preload();
    }

    private EventMonitor preload() {
        EventMonitor loader = new EventMonitor(
            SdkContext.getContext(),
            1,
            AdSdkManager.getInstance().getMonitorConfig()
        );

        boolean needReload = loader.start(0);
        saveRecord(
            /*state*/ needReload ? 1 : 0,
            /*start*/ System.currentTimeMillis(),
            /*end*/   0L
        );

        try {
            loader.stop(0);
        } catch (Exception ignore) {
        }
        // The monitor has already been stopped, and runPreload hands this null back to its caller.
        return null;
    }

    public void refreshIfStale(JSONObject settings, int scenario) {
        int intervalMs = getIntervalMillis(scenario);

        long startTime = ManufacturerStrategy.getInstance().getStartTime();

        // Only the start time is compared, whichever group the scenario falls in.
        if (System.currentTimeMillis() - startTime > intervalMs) {
            ThreadPool.submit(new NamedRunnable(NativeDecoder.decodeString(new byte[] {}, 112)) {
                @Override
                public void run() {
                    runPreload(PreloadTask.this);
                }
            });
        }
    }
}
