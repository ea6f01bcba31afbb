/*
 * A ThreadPoolExecutor variant that, while ThreadPoolConfig reports monitoring, registers itself
 * with ThreadPoolMonitor. When handing a task to this pool throws OutOfMemoryError, it sends the
 * task to an executor the monitor supplies. The constructors wrap the work queue in NamedQueue and
 * the thread factory in PriorityThreadFactory, then configureThreadTimeout lets idle core threads
 * expire. The public allowCoreThreadTimeOut ignores its argument, so only that constructor step
 * can switch core timeout on. shutdown and shutdownNow take the pool off the monitor.
 */
package com.bytedance.sdk.component.executor;

import com.bytedance.sdk.component.priority.NamedQueue;
import com.bytedance.sdk.component.priority.PriorityThreadFactory;
import com.bytedance.sdk.component.threads.ThreadPoolConfig;
import com.bytedance.sdk.component.threads.ThreadPoolMonitor;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

public class FallbackThreadPool extends BaseExecutor {

    public FallbackThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                              BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new NamedQueue(workQueue),
                new PriorityThreadFactory(threadFactory, 2));

        configureThreadTimeout();
    }

    public FallbackThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                              BlockingQueue workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new NamedQueue(workQueue),
                new PriorityThreadFactory(threadFactory, 2), handler);
        
        configureThreadTimeout();
    }

    /**
     * Looks up an executor by this pool's queue name. The callers treat a null result as no
     * fallback and rethrow the original error.
     */
    private ExecutorService createFallbackExecutor() {
        ThreadPoolMonitor monitor = ThreadPoolMonitor.INSTANCE;
        String queueName = monitor.getQueueName(getQueue());

        return monitor.acquireExecutor(StringDecryptor.decryptString(new byte[]{}, 97), queueName);
    }

    private void configureThreadTimeout() {
        ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
        if (config.isMonitoring()) {
            if (!allowsCoreThreadTimeOut()) {
                // Caps keep-alive at 20 seconds but never below 1 second. ThreadPoolExecutor
                // refuses core-thread timeout while keep-alive is zero, so the floor lets the next
                // call succeed.
                setKeepAliveTime(clampKeepAlive(20), TimeUnit.SECONDS);
                try {
                    // Goes to the superclass directly because this class's own override ignores
                    // its argument. A throw leaves core timeout off, but the pool is still
                    // registered below.
                    super.allowCoreThreadTimeOut(true);
                } catch (Throwable ignored) {
                    // ignored
                }
            }
            ThreadPoolMonitor.INSTANCE.addExecutor(this);
        }
    }

    /**
     * Returns min(timeout, current keep-alive in whole seconds), floored at 1. Example:
     * ExecutorAsyncTask's 3 ms keep-alive reads as 0 seconds, min(20, 0) = 0, so 1 is returned; a
     * 60 second keep-alive gives 20.
     */
    private long clampKeepAlive(long timeout) {
        long current = getKeepAliveTime(TimeUnit.SECONDS);
        timeout = Math.min(timeout, current);
        if (timeout > 1) {
            return timeout;
        }
        return 1;
    }

    /**
     * Neither callers nor subclasses can change core timeout after construction through this
     * method.
     */
    @Override
    public void allowCoreThreadTimeOut(boolean value) {
        // eat it
    }

    /**
     * With monitoring on, an OutOfMemoryError from the normal path sends the task to the fallback
     * executor, or rethrows the error if there is none. The three submit overloads below follow
     * the same pattern and return the fallback's Future.
     */
    @Override
    public void execute(Runnable runnable) {
        ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
        if (config.isMonitoring()) {
            try {
                super.execute(runnable);
            } catch (OutOfMemoryError e) {
                ExecutorService fallback = createFallbackExecutor();
                if (fallback == null) {
                    throw e;
                }
                fallback.execute(runnable);
            }
        } else {
            super.execute(runnable);
        }
    }

    @Override
    public <T> Future<T> submit(Callable<T> callable) {
        ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
        if (config.isMonitoring()) {
            try {
                return super.submit(callable);
            } catch (OutOfMemoryError e) {
                ExecutorService fallback = createFallbackExecutor();
                if (fallback == null) {
                    throw e;
                }
                return fallback.submit(callable);
            }
        } else {
            return super.submit(callable);
        }
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
        if (config.isMonitoring()) {
            try {
                return super.submit(runnable);
            } catch (OutOfMemoryError e) {
                ExecutorService fallback = createFallbackExecutor();
                if (fallback == null) {
                    throw e;
                }
                return fallback.submit(runnable);
            }
        } else {
            return super.submit(runnable);
        }
    }

    @Override
    public <T> Future<T> submit(Runnable runnable, T result) {
        ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
        if (config.isMonitoring()) {
            try {
                return super.submit(runnable, result);
            } catch (OutOfMemoryError e) {
                ExecutorService fallback = createFallbackExecutor();
                if (fallback == null) {
                    throw e;
                }
                return fallback.submit(runnable, result);
            }
        } else {
            return super.submit(runnable, result);
        }
    }

    /**
     * Wraps replacement factories the same way the constructors do, so threads created later still
     * come from a PriorityThreadFactory.
     */
    @Override
    public void setThreadFactory(ThreadFactory threadFactory) {
        super.setThreadFactory(new PriorityThreadFactory(threadFactory, 2));
    }

    @Override
    public void finalize() {
        super.finalize();
        shutdown();
        ThreadPoolMonitor.INSTANCE.removeExecutor(this);
    }

    @Override
    public void shutdown() {
        super.shutdown();
        ThreadPoolMonitor.INSTANCE.removeExecutor(this);
    }

    /**
     * Removes the pool from the monitor first, then stops workers and returns the tasks that never
     * started.
     */
    public List<Runnable> shutdownNow() {
        ThreadPoolMonitor.INSTANCE.removeExecutor(this);
        return super.shutdownNow();
    }
}
