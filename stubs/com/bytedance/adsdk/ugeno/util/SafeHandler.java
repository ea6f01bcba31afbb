// Stand-in for the ad SDK's internal SafeHandler (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.bytedance.adsdk.ugeno.model.gesture.DelayedActionTimer;

public class SafeHandler extends Handler {
    public SafeHandler() {}
    public SafeHandler(Looper looper, DelayedActionTimer delayedActionTimer) {}

    public interface Callback {
        void handleMessage(Message message);
    }
}
