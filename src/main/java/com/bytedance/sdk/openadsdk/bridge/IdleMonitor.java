/*
 * Detects inactivity: a single-thread scheduled executor periodically compares the current time
 * with the timestamp last given to setLastActiveTime. When the gap exceeds timeoutMillis, it shuts
 * itself down and calls BridgeHost.dispatch once with code 0. Callers must keep updating the
 * timestamp while active; stopMonitoring ends checking without any dispatch.
 */
package com.bytedance.sdk.openadsdk.bridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedThreadFactory;
import com.bytedance.sdk.component.threads.ThreadPoolFactory;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IdleMonitor {
    private ScheduledExecutorService executor = null;
    private BridgeHost listener;
    /**
     * Starts at 0, so if it is never set before startMonitoring, the first check already exceeds
     * the timeout and dispatches.
     */
    private long lastActiveTime=0L;
    private int timeoutMillis = 700;

    public IdleMonitor(BridgeHost listener, int timeoutMillis) {
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;
    }


    public boolean isStopped() {
        // A monitor that was never started counts as stopped.
        return executor!=null?executor.isShutdown():true;
    }


    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    /**
     * Initial delay is 0, so the first check runs at once; each call creates a new executor and
     * replaces the reference to the previous one.
     */
    public void startMonitoring(int delay) {
        executor = ThreadPoolFactory.newScheduledThreadPool(1, new NamedThreadFactory(NativeDecoder.decode(new byte[]{}, 251)));
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                long timestamp = System.currentTimeMillis();
                // With lastActiveTime 1000 and timeout 700, now = 1700 gives a gap of 700 and
                // keeps waiting, while now = 1800 gives 800 and fires.
                if (System.currentTimeMillis() - lastActiveTime > timeoutMillis) {
                    // Shutting down before dispatch stops later periodic runs, so the listener is
                    // notified once, on the monitor thread.
                    executor.shutdown();
                    if (null != listener) {
                        listener.dispatch(0, NativeDecoder.decode(new byte[]{}, 140));
                    }
                }
            }
        }, 0, delay, TimeUnit.MILLISECONDS);
    }

    public void stopMonitoring() {
        if (null != executor) {
            executor.shutdown();
        }
    }

}
