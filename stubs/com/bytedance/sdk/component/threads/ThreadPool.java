// Stand-in for the ad SDK's internal ThreadPool facade (not in the sources): runs tasks on the pools that
// ThreadPoolConfig builds (its executor, and its scheduler for delayed tasks).
package com.bytedance.sdk.component.threads;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPool {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static int maxThreads = Math.max(4, CPU_COUNT * 2);

    private static volatile boolean enabled = true;
    private static volatile boolean poolEnabled = true;

    private ThreadPool() {
    }

    public static ThreadPoolExecutor getExecutor() {
        return ThreadPoolConfig.INSTANCE.getExecutor();
    }

    public static ExecutorService getExecutorService() {
        return getExecutor();
    }

    public static ExecutorService getInstance() {
        return getExecutor();
    }

    public static ExecutorService io() {
        return getExecutor();
    }

    public static void execute(Runnable task) {
        getExecutor().execute(task);
    }

    public static void execute(Runnable task, int priority) {
        getExecutor().execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return getExecutor().submit(task);
    }

    public static Future<?> submit(Runnable task, int priority) {
        return getExecutor().submit(task);
    }

    public static void post(Runnable task) {
        execute(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        ThreadPoolConfig.INSTANCE.getScheduledExecutor().schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isReady() {
        return !getExecutor().isShutdown();
    }

    public static boolean hasIdleCapacity() {
        return getExecutor().getActiveCount() < getExecutor().getMaximumPoolSize();
    }

    public static int getPoolState() {
        return getExecutor().getActiveCount();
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
