package com.bytedance.sdk.component.threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.pool.ScalableThreadPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolConfigTest {
    @Test
    public void queuedTasksRunOnThePriorityPoolAtTheirOwnPriority() throws Exception {
        assertTrue(ThreadPool.getExecutor() instanceof ScalableThreadPool);
        int count = ThreadPoolConfig.INSTANCE.getCorePoolSize() * 3;
        final CountDownLatch done = new CountDownLatch(count);
        final Set<Integer> priorities = ConcurrentHashMap.newKeySet();
        for (int i = 0; i < count; i++) {
            ThreadPool.execute(new NamedRunnable("task" + i, Thread.MIN_PRIORITY + 1) {
                @Override
                public void run() {
                    priorities.add(Thread.currentThread().getPriority());
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException ignored) {
                    }
                    done.countDown();
                }
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, priorities.size());
        assertTrue(priorities.contains(Thread.MIN_PRIORITY + 1));
    }
}
