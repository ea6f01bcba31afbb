// Stand-in for the ad SDK's internal HandlerUtils (not in the sources): the main-thread handler and one shared
// background handler thread.
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class HandlerUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static HandlerThread thread;
    private static Handler worker;

    private HandlerUtils() {
    }

    public static Handler getMainHandler() {
        return MAIN;
    }

    public static synchronized HandlerThread getHandlerThread() {
        if (thread == null) {
            thread = new HandlerThread("tt-handler");
            thread.start();
        }
        return thread;
    }

    public static synchronized Handler getHandler() {
        if (worker == null) {
            worker = new Handler(getHandlerThread().getLooper());
        }
        return worker;
    }

    public static Handler getWorkerHandler() {
        return getHandler();
    }

    public static Handler getDefaultHandler() {
        return getHandler();
    }

    public static Handler getSecondaryHandler() {
        return getHandler();
    }

    public static Handler getBackgroundHandler() {
        return getHandler();
    }
}
