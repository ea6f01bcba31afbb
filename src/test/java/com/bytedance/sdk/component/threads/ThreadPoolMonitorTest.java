package com.bytedance.sdk.component.threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolMonitorTest {
    /** Two resets of one pool before the first is put back leave the pool with its own keep-alive afterwards. */
    @Test
    public void secondResetBeforeRestoreKeepsTheOriginalKeepAlive() throws Exception {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        Method reset = ThreadPoolMonitor.class.getDeclaredMethod("resetKeepAlive", ThreadPoolExecutor.class);
        reset.setAccessible(true);
        ScheduledExecutorService scheduler = ThreadPoolConfig.INSTANCE.getScheduledExecutor();
        final CountDownLatch release = new CountDownLatch(1);
        // hold the single scheduler thread so that no restore runs between the two resets
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }
        });
        reset.invoke(ThreadPoolMonitor.INSTANCE, pool);
        reset.invoke(ThreadPoolMonitor.INSTANCE, pool);
        release.countDown();
        // due after both restores on the same single thread
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
            }
        }, 10, TimeUnit.MILLISECONDS).get();

        assertEquals(30, pool.getKeepAliveTime(TimeUnit.SECONDS));
        assertFalse(pool.allowsCoreThreadTimeOut());
        pool.shutdown();
    }
}
