/*
 * A pool whose SynchronousQueue never holds tasks, working with ThreadPoolConfig's priority
 * executor in both directions. execute hands tasks there while ScalableThreadPool.hasIdleCapacity
 * reports room. It also sends them there when every thread up to the maximum is busy. afterExecute
 * lets a thread that just finished take waiting tasks from the priority executor's queue and run
 * them itself.
 */
package com.bytedance.sdk.component.pool;

import com.bytedance.sdk.component.priority.PriorityRunnable;
import com.bytedance.sdk.component.threads.ThreadPoolConfig;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

/**
 * The type cached thread pool executor.
 */
public class CachedThreadPool extends BaseThreadPool {

    /**
     * Threads currently inside afterExecute's drain loop; released in its finally block.
     */
    private AtomicInteger activeDrainers = new AtomicInteger(0);

    /**
     * Instantiates a new cached thread pool executor.
     *
     * @param corePoolSize    the core pool size
     * @param maximumPoolSize the maximum pool size
     * @param keepAliveTime   the keep alive time
     * @param unit            the unit
     * @param threadFactory   the thread factory
     */
    public CachedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                            ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new SynchronousQueue(), threadFactory);
    }

    @Override
    public void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);

        ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
        BlockingQueue priorityQueue = config.getPriorityExecutor().getQueue();
        int sizeOfPriorityQueue = priorityQueue.size();
        if (sizeOfPriorityQueue == 0) {
            return;
        }

        /* The poolSize is determined only by maximumPoolSize. */
        int poolSize = getMaximumPoolSize();
        int sizeOfActiveDrainers = activeDrainers.get();
        // Example: core 0 and maximum 16 allow max(0, 4) = 4 drainers, each draining only while
        // fewer than 8 threads are active. The current thread still counts as active here.
        int maxActiveDrainers = Math.max(getCorePoolSize(), poolSize / 4);
        if (sizeOfActiveDrainers >= maxActiveDrainers) {
            return;
        }

        try {
            activeDrainers.getAndIncrement();

            for (int i = getActiveCount(); i < poolSize / 2;
                    i = getActiveCount()) {
                if (isShutdown() || isTerminated() || isTerminating()) {
                    return;
                }

                Runnable polled = (Runnable) priorityQueue.poll();
                if (polled == null) {
                    break;
                }

                if (polled instanceof PriorityRunnable) {
                    ((PriorityRunnable) polled).setState(getPoolType());
                    PriorityRunnable pr = (PriorityRunnable) polled;
                    pr.markDequeued();
                }
                // Runs inline on this thread; the task has left the priority queue and will not
                // run there.
                polled.run();
            }
        } finally {
            activeDrainers.getAndDecrement();
        }
    }

    @Override
    public void execute(Runnable runnable) {
        // Tasks already wrapped as CachedRunnable take the base path directly, so they are not
        // handed off again.
        if (runnable instanceof CachedRunnable) {
            super.execute(runnable);
            return;
        }

        if (!executeInternal(runnable)) {
            // With every thread busy, the SynchronousQueue cannot accept the task here. It goes to
            // the priority executor instead, marked uncounted or wrapped.
            if (isBusy()) {
                if (runnable instanceof PriorityRunnable) {
                    ((PriorityRunnable) runnable).setCounted(false);
                } else {
                    runnable = new CachedRunnable(runnable);
                }
                ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
                config.getPriorityExecutor().execute(runnable);
            } else {
                super.execute(runnable);
            }
        }
    }

    @Override
    public void onOutOfMemory(Runnable r, OutOfMemoryError t) {
        super.onOutOfMemory(r, t);
        /* put it back in priority queue */
        if (r != null) {
            if (r instanceof PriorityRunnable) {
                ((PriorityRunnable) r).setCounted(false);
            } else {
                r = new CachedRunnable(r);
            }
            ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
            config.getPriorityExecutor().execute(r);
        }
        try {
            allowCoreThreadTimeOut(false);
        } catch (Exception e) {
            Logger2.warn(StringDecryptor.decryptString(new byte[]{}, 177), e);
        }
    }

    @Override
    public boolean isBusy() {
        /* The poolSize is determined only by maximumPoolSize. */
        return getActiveCount() >= getMaximumPoolSize();
    }

    /**
     * Returns true only when the task went to the priority executor. A PriorityRunnable that is
     * not reportable is never handed off. An accepted task raises PriorityRunnable.runningCount,
     * which hasIdleCapacity compares against half the priority executor's core size.
     */
    private boolean executeInternal(Runnable runnable) {
        /* Hands the task to the priority executor while it has idle capacity */
        if (ScalableThreadPool.hasIdleCapacity()) {
            PriorityRunnable pr;
            if (runnable instanceof PriorityRunnable) {
                pr = (PriorityRunnable) runnable;
                if (!pr.isReportable()) {
                    return false;
                }
            } else {
                pr = new CachedRunnable(runnable);
            }
            PriorityRunnable.runningCount.incrementAndGet();
            pr.setCounted(false);
            ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
            config.getPriorityExecutor().execute(pr);
            return true;
        }
        return false;
    }

    @Override
    public int getPoolType() {
        return 1;
    }
}
