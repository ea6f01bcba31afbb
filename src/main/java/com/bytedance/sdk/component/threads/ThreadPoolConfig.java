/*
 * Holds process-wide thread-pool settings in the single INSTANCE and lazily builds three shared
 * executors from them: a normal cached pool, a priority pool backed by a PriorityBlockingQueue,
 * and a one-thread scheduler. Each lazy getter uses double-checked locking on this with a volatile
 * field, so each slot gets exactly one executor even when first calls race. getExecutor picks the
 * normal or priority pool by useNormalExecutor. Setters that replace an executor retire the old
 * one through ThreadPools.shutdownAsync or a delayed shutdown, and the size setters push new
 * values into both pools, creating them if needed.
 */
package com.bytedance.sdk.component.threads;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.executor.ScheduledThreadFactories;
import com.bytedance.sdk.component.pool.CachedThreadPool;
import com.bytedance.sdk.component.pool.ScalableThreadPool;
import com.bytedance.sdk.component.priority.PoolListener;
import com.bytedance.sdk.component.priority.PoolStats;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolConfig {
    public static final int CPU_COUNT = ThreadPool.CPU_COUNT;
    /**
     * Eager singleton; with the constructor private, all settings and executors are reached
     * through this instance.
     */
    public static final ThreadPoolConfig INSTANCE = new ThreadPoolConfig();
    public volatile boolean monitoring = true;
    private int flags;
    private boolean debug;
    private int corePoolSize;
    private int maxPoolSize;
    /**
     * Keep-alive in milliseconds for the normal pool only; the priority pool uses
     * priorityKeepAliveTime instead.
     */
    private long keepAliveTime = 5000L;
    private long priorityKeepAliveTime = 20000L;
    private volatile boolean monitorEnabled = true;
    private boolean enabled = true;

    private PoolListener listener;
    private PoolStats stats;
    private long checkInterval = 100;
    private long waitStep = 50L;
    private long shutdownTimeout = 1000L;
    private long idleTimeout = 3000L;
    private boolean logEnabled = false;
    private boolean recycleEnabled = true;
    private boolean asyncEnabled = true;
    private volatile boolean closed;
    private volatile boolean ready;
    private volatile boolean adaptive = true;
    /**
     * Volatile so the unsynchronized null check in the lazy getters sees a fully published
     * executor; the same holds for the two pool fields below.
     */
    private volatile ScheduledExecutorService scheduledExecutor;
    private volatile ThreadPoolExecutor priorityExecutor;
    /**
     * Read once when the normal pool is built; after that, setCoreTimeout applies changes directly
     * to the live pool.
     */
    private volatile boolean coreTimeout = true;

    private volatile boolean statsEnabled = true;
    private volatile ThreadPoolExecutor normalExecutor;

    /**
     * Defaults to false, so getExecutor hands out the priority pool unless this is set.
     */
    private volatile boolean useNormalExecutor;


    private ThreadPoolConfig() {
        // The core size is the CPU count capped at 4, e.g. 8 CPUs give 4 and 2 CPUs give 2; the
        // maximum stays 50 until setMaxPoolSize.
        corePoolSize = Math.min(CPU_COUNT, 4);
        maxPoolSize = 50;
    }

    /**
     * Static accessor so the anonymous thread factory in getScheduledExecutor can read the debug
     * flag of its enclosing config.
     */
    public static boolean isDebug(ThreadPoolConfig config) {
        return config.debug;
    }

    public ThreadPoolExecutor getNormalExecutor() {
        if (normalExecutor == null) {
            synchronized (this) {
                if (normalExecutor == null) {
                    // The anonymous subclass overrides createThread so this pool gets plain Thread
                    // objects, still named and set to priority 10 by NamedThreadFactory.
                    normalExecutor = new CachedThreadPool(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new NamedThreadFactory(10, NativeDecoder.decodeString(new byte[]{}, 234)) {
                        @Override
                        public Thread createThread(ThreadGroup group, Runnable r, String name) {
                            return new Thread(group, r, name);
                        }
                    });
                    // Core timeout is applied only if coreTimeout is still on when the pool is
                    // built, and any Throwable from the call is swallowed so the pool is still
                    // stored and returned.
                    if (coreTimeout) {
                        try {
                            normalExecutor.allowCoreThreadTimeOut(true);
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        }
        return normalExecutor;
    }

    public boolean isMonitoring() {
        return monitoring;
    }

    public boolean isReady() {
        return ready;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    public boolean isClosed() {
        return closed;
    }

    public long getWaitStep() {
        return waitStep;
    }

    public PoolListener getListener() {
        return listener;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            synchronized (this) {
                if (scheduledExecutor == null) {
                    // One core thread; the third argument, ScheduledThreadFactories.DEFAULT, is
                    // the handler for rejected tasks.
                    scheduledExecutor = new ScheduledThreadPoolExecutor(1,
                            new ThreadFactory() {

                                public Thread newThread(Runnable r) {
                                    // The debug flag is read each time a thread is made, not when
                                    // the scheduler is built, so the name follows the flag at that
                                    // moment.
                                    return new Thread(r, ThreadPoolConfig.isDebug(ThreadPoolConfig.this) ? NativeDecoder.decodeString(new byte[]{}, 30) : StringDecryptor.decryptString(new byte[]{}, 238));
                                }
                            }, ScheduledThreadFactories.DEFAULT);

                }
            }
        }
        return scheduledExecutor;
    }

    public ThreadPoolExecutor getExecutor() {
        // The volatile flag is read on every call, so switching takes effect on the next call, and
        // the pool not chosen stays alive.
        if (useNormalExecutor) {
            return getNormalExecutor();
        } else {
            return getPriorityExecutor();
        }
    }

    public boolean isAdaptive() {
        // True only when both the local flag and ThreadPool.isEnabled() are true.
        return adaptive && ThreadPool.isEnabled();
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public boolean hasFlag(int flag) {
        // True only when every bit of flag is set in flags, e.g. flags 0b0110 with flag 0b0010
        // gives true and with 0b0011 gives false; flag 0 always gives true.
        return (flags & flag) == flag;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public long getIdleTimeout() {
        return idleTimeout;
    }

    public PoolStats getStats() {
        if (stats == null) {
            stats = new PoolStats();
        }
        return stats;
    }

    public ThreadPoolExecutor getPriorityExecutor() {
        if (priorityExecutor == null) {
            synchronized (this) {
                if (priorityExecutor == null) {
                    // Uses priorityKeepAliveTime (20000 ms) rather than keepAliveTime. A
                    // PriorityBlockingQueue built without a comparator needs queued tasks to be
                    // mutually Comparable.
                    priorityExecutor = new ScalableThreadPool(corePoolSize, maxPoolSize, priorityKeepAliveTime, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(),
                            new NamedThreadFactory(10, StringDecryptor.decryptString(new byte[]{}, 188)) {
                                @Override
                                public Thread createThread(ThreadGroup group, Runnable r, String name) {
                                    return new Thread(group, r, name);
                                }
                            });
                }
            }
        }
        return priorityExecutor;
    }

    public boolean isDebug() {
        return debug;
    }

    public long getShutdownTimeout() {
        return shutdownTimeout;
    }

    public void setUseNormalExecutor(boolean useNormalExecutor) {
        this.useNormalExecutor = useNormalExecutor;
    }

    public void setCoreTimeout(boolean timeout) {
        // Once closed, calls are ignored, which is why setClosed calls this before it sets closed.
        if (closed) {
            return;
        }
        // Only a normal pool that already exists is updated; the priority pool is never touched,
        // and a normal pool built later reads coreTimeout.
        if (normalExecutor != null) {
            normalExecutor.allowCoreThreadTimeOut(timeout);
        }
        coreTimeout = timeout;
    }

    public void setMonitoring(boolean monitoring) {
        this.monitoring = monitoring;
    }

    /**
     * The field is assigned before either pool is touched, and both pools are created here if not
     * yet built.
     */
    public void setCorePoolSize2(int corePoolSize) {
        this.corePoolSize = corePoolSize;
        getPriorityExecutor().setCorePoolSize(corePoolSize);
        getNormalExecutor().setCorePoolSize(corePoolSize);
    }

    public void setShutdownTimeout(long shutdownTimeout) {
        this.shutdownTimeout = shutdownTimeout;
    }

    public boolean isRecycleEnabled() {
        return recycleEnabled;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * ThreadPoolExecutor.setMaximumPoolSize throws IllegalArgumentException when the value is
     * below the pool's core size or not positive, e.g. 2 against the default core size of 4.
     */
    public void setMaxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
        getPriorityExecutor().setMaximumPoolSize(maxPoolSize);
        getNormalExecutor().setMaximumPoolSize(maxPoolSize);

    }

    public void setIdleTimeout(long idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public void setMonitorEnabled(boolean monitorEnabled) {
        this.monitorEnabled = monitorEnabled;
    }

    public void setRecycleEnabled(boolean recycleEnabled) {
        this.recycleEnabled = recycleEnabled;
    }

    /**
     * Null is ignored. The field is swapped before the old pool is stopped, so new work reaches
     * newExecutor while the old one drains. A previously installed priority executor must be a
     * ScalableThreadPool, because it is cast to one to cancel its scheduled work.
     */
    public void setPriorityExecutor(ThreadPoolExecutor newExecutor) {
        if (newExecutor == null) {
            return;
        }
        ThreadPoolExecutor oldExecutor = priorityExecutor;
        priorityExecutor = newExecutor;
        if (oldExecutor != null && oldExecutor != newExecutor) {
            ScalableThreadPool pool = (ScalableThreadPool) oldExecutor;
            pool.cancelScheduled();
            // The drain job is submitted to newExecutor, so a thread of the replacement pool does
            // the shutdown work for the old one.
            ThreadPools.shutdownAsync(newExecutor, oldExecutor);
        }
    }

    public void setClosed(boolean flag) {
        // Core timeout is turned off first, since setCoreTimeout returns early once closed is
        // true. Passing false only clears the flag and undoes neither step.
        if (flag) {
            setCoreTimeout(false);
            ThreadPool.setEnabled(false);
        }
        closed = flag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void setListener(PoolListener listener) {
        this.listener = listener;
    }

    public void setNormalExecutor(ThreadPoolExecutor normalExecutor) {
        if (normalExecutor == null) {
            return;
        }
        final ThreadPoolExecutor oldExecutor = this.normalExecutor;
        this.normalExecutor = normalExecutor;
        // Same retirement as for the priority pool, but with no cast, so any ThreadPoolExecutor
        // may be replaced.
        if (oldExecutor != null && oldExecutor != normalExecutor) {
            ThreadPools.shutdownAsync(normalExecutor, oldExecutor);
        }
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setScheduledExecutor(ScheduledExecutorService newExecutor) {
        if (newExecutor == null) {
            return;
        }
        final ScheduledExecutorService oldExecutor = this.scheduledExecutor;
        this.scheduledExecutor = newExecutor;
        if (oldExecutor != null && oldExecutor != newExecutor) {
            // The old scheduler is shut down 5 seconds later by a task on the new one; an
            // exception from shutdown is logged, not rethrown.
            this.scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        oldExecutor.shutdown();
                    } catch (Exception e) {
                        Logger2.error(NativeDecoder.decodeString(new byte[]{},174), e);
                    }
                }
            }, 5000L, TimeUnit.MILLISECONDS);
        }
    }

    public void setWaitStep(long waitStep) {
        this.waitStep = waitStep;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Only the normal pool gets the new value. ThreadPoolExecutor rejects a negative value, or
     * zero while core timeout is allowed, with IllegalArgumentException.
     */
    public void setKeepAliveTime2(long keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
        getNormalExecutor().setKeepAliveTime(keepAliveTime, TimeUnit.MILLISECONDS);
    }

    /**
     * When false, ThreadPoolMonitor.scheduleReport schedules nothing.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
