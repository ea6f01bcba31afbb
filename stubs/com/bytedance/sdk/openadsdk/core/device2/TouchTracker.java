// Stand-in for an ad SDK internal not in the sources: notes the touches on an ad's view (it keeps the last one).
package com.bytedance.sdk.openadsdk.core.device2;

import android.view.MotionEvent;

public class TouchTracker {
    private static volatile long lastDownTime;

    public static void track(MotionEvent event) {
        if (event != null) lastDownTime = event.getDownTime();
    }
}
