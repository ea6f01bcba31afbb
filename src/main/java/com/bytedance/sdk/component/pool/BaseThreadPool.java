/*
 * The base for the pools here. execute wraps each task as a PriorityRunnable, tags it with
 * getPoolType, and runs it through the normal ThreadPoolExecutor path. When the config reports
 * closed and the pool has no idle core thread, the task goes to ThreadPoolConfig's scheduled
 * executor instead. OutOfMemoryError from scheduling or from setCorePoolSize goes to the
 * onOutOfMemory hook, which subclasses override to requeue work. Subclasses also override
 * getPoolType and isBusy.
 */
package com.bytedance.sdk.component.pool;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.executor.BaseExecutor;
import com.bytedance.sdk.component.priority.PriorityRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.threads.ThreadPoolConfig;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

/**
 * The type base thread pool executor.
 */
public abstract class BaseThreadPool extends ThreadPoolExecutor {

    /**
     * Instantiates a new base thread pool executor.
     *
     * @param corePoolSize    the core pool size
     * @param maximumPoolSize the maximum pool size
     * @param keepAliveTime   the keep alive time
     * @param unit            the unit
     * @param workQueue       the work queue
     * @param threadFactory   the thread factory
     */
    public BaseThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                          BlockingQueue workQueue, ThreadFactory threadFactory) {
        // Rejections go to BaseExecutor.defaultHandler.
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory,
                BaseExecutor.defaultHandler);
    }

    public BaseThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                          BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler
                                  handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    private void executeInternal(Runnable runnable) {
        try {
            PriorityRunnable pr = (runnable instanceof PriorityRunnable) ?
                    (PriorityRunnable) runnable :
                    new PriorityRunnable(runnable);
            // Marked before either branch places the task anywhere.
            pr.markDequeued();
            ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
            // Example: with the config closed, core 4, active 2 and an empty queue, the task still
            // runs here. With 4 active or any queued task, it goes to the scheduled executor. When
            // the config is not closed, this pool is always used.
            if (!config.isClosed() ||
                    (getCorePoolSize() > getActiveCount() && getQueue().size() <= 0)) {
                pr.setState(getPoolType());
                super.execute(pr);
            } else {
                Logger2.debug(StringDecryptor.decryptString(new byte[]{}, 28), NativeDecoder.decodeString(
                        new byte[]{},
                        228) + runnable);
                /* state 3: run on the scheduled executor */
                pr.setState(3);
                config.getScheduledExecutor().submit(pr);
            }
        } catch (OutOfMemoryError t) {
            ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
            if (config.isRecycleEnabled()) {
                ThreadPool.setPoolEnabled(false);
            }
            onOutOfMemory(runnable, t);
        }
    }

    @Override
    public void execute(Runnable runnable) {
        executeInternal(runnable);
    }

    @Override
    public void setCorePoolSize(int corePoolSize) {
        // Exceptions are logged and swallowed, so callers cannot tell whether the size changed.
        // OutOfMemoryError reaches the hook with a null runnable, which ScalableThreadPool treats
        // as a signal to disable the pool.
        try {
            super.setCorePoolSize(corePoolSize);
        } catch (Exception e) {
            Logger2.error(StringDecryptor.decryptString(new byte[]{}, 5), e.getMessage());
        } catch (OutOfMemoryError t) {
            onOutOfMemory(null, t);
        }
    }

    public void onOutOfMemory(Runnable r, OutOfMemoryError t) {
        // Only sets this flag; subclasses call it first and then requeue.
        PriorityRunnable.reportEnabled = true;
    }

    /**
     * CachedThreadPool returns 1 and ScalableThreadPool 2. The value becomes each task's state,
     * and 3 marks the scheduled-executor path.
     */
    public int getPoolType() {
        return 0;
    }

    public boolean isBusy() {
        return false;
    }
}
