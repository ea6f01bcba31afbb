// Stand-in for the ad SDK's internal ThreadPool facade (not in the sources): runs tasks on one shared pool of
// named worker threads and delayed tasks on a scheduler.
package com.bytedance.sdk.component.threads;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPool {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static int maxThreads = Math.max(4, CPU_COUNT * 2);

    private static volatile boolean enabled = true;
    private static volatile boolean poolEnabled = true;
    private static final AtomicInteger THREADS = new AtomicInteger();
    private static final ThreadFactory FACTORY = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "tt-pool-" + THREADS.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(maxThreads, maxThreads, 30,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), FACTORY);
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(FACTORY);

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private ThreadPool() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService getExecutorService() {
        return EXECUTOR;
    }

    public static ExecutorService getInstance() {
        return EXECUTOR;
    }

    public static ExecutorService io() {
        return EXECUTOR;
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void execute(Runnable task, int priority) {
        EXECUTOR.execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }

    public static Future<?> submit(Runnable task, int priority) {
        return EXECUTOR.submit(task);
    }

    public static void post(Runnable task) {
        execute(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        SCHEDULER.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isReady() {
        return !EXECUTOR.isShutdown();
    }

    public static boolean hasIdleCapacity() {
        return EXECUTOR.getActiveCount() < EXECUTOR.getMaximumPoolSize();
    }

    public static int getPoolState() {
        return EXECUTOR.getActiveCount();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isDynamicEnabled() {
        return poolEnabled;
    }

    public static void setPoolEnabled(boolean value) {
        poolEnabled = value;
    }
}
