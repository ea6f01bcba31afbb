/*
 * A pool that, while ThreadPool.isDynamicEnabled is true, raises its core size when its queue
 * backs up, checked before each execute. After each task, once the queue is empty, it restores
 * ThreadPoolConfig's configured core size. It also holds hasIdleCapacity, the static test
 * CachedThreadPool applies to the priority executor. On OutOfMemoryError it puts the task back on
 * its own queue.
 */
package com.bytedance.sdk.component.pool;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.priority.PriorityRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.threads.ThreadPoolConfig;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The type scalable thread pool executor.
 */
public class ScalableThreadPool extends BaseThreadPool {

    /**
     * Cancelled with interruption by cancelScheduled when set.
     */
    private ScheduledFuture<?> cancelTask;

    /**
     * Instantiates a new scalable thread pool executor.
     *
     * @param corePoolSize    the core pool size
     * @param maximumPoolSize the maximum pool size
     * @param keepAliveTime   the keep alive time
     * @param unit            the unit
     * @param workQueue       the work queue
     * @param threadFactory   the thread factory
     */
    public ScalableThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                              BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    /**
     * Resets only while the queue is empty, so the core size never shrinks with work waiting.
     */
    private void resetCorePoolSize() {
        BlockingQueue workQueue = getQueue();
        ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
        int poolSize = config.getCorePoolSize();
        if (getCorePoolSize() != poolSize && workQueue != null) {
            if (workQueue.size() == 0) {
                setCorePoolSize(poolSize);
            }
        }
    }

    public static boolean hasIdleCapacity() {
        ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
        ThreadPoolExecutor executor = config.getPriorityExecutor();
        // Example with core 8: there is capacity only while the queue is empty, at most 6 threads
        // are active and runningCount is at most 3.
        if (executor.getQueue().size() != 0 ||
                executor.isShutdown() ||
                executor.isTerminated() ||
                executor.getActiveCount() >= executor.getCorePoolSize() - 1 ||
                PriorityRunnable.runningCount.get() >= executor.getCorePoolSize() / 2) {
            return false;
        }

        return true;
    }

    private boolean expandCorePoolSize() {
        BlockingQueue workQueue = getQueue();
        int currentSize = getCorePoolSize();
        int maxSize = ThreadPool.maxThreads;
        // Example: core 4, maxThreads 10 and 8 queued tasks give core 8. At core 8 it needs 16
        // queued to reach 10. At 10, newSize equals currentSize, so nothing changes.
        int newSize = Math.min(currentSize + 4, maxSize);
        if (currentSize < newSize && workQueue != null && workQueue.size() >= currentSize * 2) {
            try {
                setCorePoolSize(newSize);
                return true;
            } catch (Exception e) {
                Logger2.error(NativeDecoder.decodeString(new byte[]{}, 243), e.getMessage());
            }
        }
        return false;
    }

    public void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        if (ThreadPool.isDynamicEnabled()) {
            resetCorePoolSize();
        }
    }

    @Override
    public void execute(Runnable runnable) {
        if (ThreadPool.isDynamicEnabled()) {
            expandCorePoolSize();
        }
        super.execute(runnable);
    }

    public void cancelScheduled() {
        if (cancelTask != null) {
            cancelTask.cancel(true);
        }
    }

    @Override
    public void onOutOfMemory(Runnable r, OutOfMemoryError t) {
        super.onOutOfMemory(r, t);
        boolean inserted = false;
        try {
            if (r != null) {
                // A null task comes from setCorePoolSize. There is nothing to requeue, so the pool
                // is disabled instead.
                inserted = getQueue().offer(r);
            } else {
                inserted = true;
                ThreadPool.setPoolEnabled(false);
            }
            allowCoreThreadTimeOut(false);
        } catch (Throwable ignored) {
            // ignored
        }

        // If the offer was refused or threw first, the error propagates out of execute to its
        // caller.
        if (!inserted) {
            throw t;
        }
    }

    @Override
    public boolean isBusy() {
        // Example: with core 4, the pool is busy from 9 queued tasks.
        boolean isBusy = false;
        BlockingQueue workQueue = getQueue();
        if (workQueue != null) {
            isBusy = workQueue.size() > getCorePoolSize() * 2;
        }
        return isBusy;
    }

    @Override
    public int getPoolType() {
        return 2;
    }
}
