package com.bytedance.sdk.openadsdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): runs the SDK's background tasks on one shared pool and posts to the main thread. */
public class ThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void submit(Runnable task) {
        POOL.submit(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static boolean isReady() {
        return true;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isEnabled() {
        return true;
    }
}
