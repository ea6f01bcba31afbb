// Stand-in for an ad SDK internal not in the sources: the main-thread handler and the start-up flags the SDK
package com.bytedance.sdk.openadsdk.core;

// keeps beside it.
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainHandler {
    private static volatile Handler handler;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicBoolean firstFrameShown = new AtomicBoolean(false);
    public static final AtomicBoolean sessionFlag = new AtomicBoolean(false);

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (MainHandler.class) {
                if (handler == null) handler = new Handler(Looper.getMainLooper());
            }
        }
        return handler;
    }
    public static volatile long startElapsedTime;
    public static volatile long startElapsed;
    public static volatile boolean ready;
    public static volatile boolean enabled;
    public static void onSettingsSuccess() {}
    public static void onSettingsFailure() {}
    public static Object get() { return null; }
}
