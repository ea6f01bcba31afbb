// Stand-in for the ad SDK's thread helper (not in the sources): work is moved off the main thread.
package com.bytedance.sdk.openadsdk.util;

import android.os.Looper;

public class ThreadHelper {
    /** Whether the caller is on the main thread, so its work should run on a worker. */
    public static boolean shouldRunAsync() { return Looper.myLooper() == Looper.getMainLooper(); }
}
