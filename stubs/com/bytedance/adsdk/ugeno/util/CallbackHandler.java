// Stand-in for the ad SDK's internal CallbackHandler (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.bytedance.adsdk.ugeno.interaction.DelayedRepeatHandler;
import com.bytedance.adsdk.ugeno.interaction.LongPressHandler;
import com.bytedance.adsdk.ugeno.interaction.PressHoldHandler;
import com.bytedance.adsdk.ugeno.model.gesture.RefreshTimer;

public class CallbackHandler extends Handler {
    public CallbackHandler() {}
    public CallbackHandler(Looper looper, RefreshTimer refreshTimer) {}
    public CallbackHandler(Looper looper, PressHoldHandler pressHoldHandler) {}
    public CallbackHandler(Looper looper, LongPressHandler longPressHandler) {}
    public CallbackHandler(Looper looper, DelayedRepeatHandler delayedRepeatHandler) {}

    public interface Callback {
        void handleMessage(Message message);
    }

    public interface Receiver {
        void onMessage(Message message);
    }
}
