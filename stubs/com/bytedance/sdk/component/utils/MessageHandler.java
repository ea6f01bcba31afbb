// Stand-in for the ad SDK's internal MessageHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.os.Looper;
import android.os.Message;
import com.bykv.vk.openvk.component.video.api.controller.SurfaceCallback;

public class MessageHandler {
    public MessageHandler() {}
    public MessageHandler(Looper looper, MessageHandler.Callback countdownController) {}
    public MessageHandler(Looper looper, SurfaceCallback baseVideoController) {}
    public void removeCallbacksAndMessages(Object object) {}
    public void sendEmptyMessageDelayed(int i, int i2) {}
    public void sendEmptyMessage(int i) {}
    public void postAtFrontOfQueue(Runnable runnable) {}

    public static class BaseVideoController {
    }

    public interface Callback {
        void handleMessage(Message message);
    }

    public static class CountdownController {
    }
}
