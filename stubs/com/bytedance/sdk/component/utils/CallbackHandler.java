// Stand-in for the ad SDK's internal CallbackHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.os.Looper;
import android.os.Message;

public class CallbackHandler {
    public CallbackHandler() {}
    public CallbackHandler(Looper looper, CallbackHandler.Callback preloadHandler) {}
    public void removeCallbacksAndMessages(Object object) {}
    public void sendEmptyMessage(int i) {}
    public void sendEmptyMessageDelayed(int i, int i2) {}

    public interface Callback {
        void handleMsg(Message message);
    }

    public static class PreloadHandler {
    }
}
