// Stand-in for an ad SDK internal not in the sources: runs a task on the main thread.
package com.bytedance.sdk.openadsdk.ui;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
