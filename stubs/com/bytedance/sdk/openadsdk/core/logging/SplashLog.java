// Stand-in for the ad SDK's log printer (not in the sources): writes the SDK's log lines to the Android log.
package com.bytedance.sdk.openadsdk.core.logging;

import android.util.Log;

public class SplashLog {
    public void print(int priority, String tag, String message) {
        Log.println(priority, tag == null ? "SDK" : tag, message == null ? "" : message);
    }
}
