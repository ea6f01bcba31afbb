// Stand-in for the ad SDK's internal WeakHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.os.Looper;
import android.os.Message;

public class WeakHandler {
    public WeakHandler() {}
    public WeakHandler(Looper looper, WeakHandler.Callback splashAdController) {}
    public WeakHandler(Looper looper, WeakHandler.IHandler adPageController) {}
    public void postDelayed(Runnable runnable, int i) {}
    public void sendEmptyMessage(int i) {}
    public void sendEmptyMessageDelayed(int i, long l) {}
    public void removeMessages(int i) {}
    public void sendMessageDelayed(Message message, long l) {}

    public static class AdPageController {
    }

    public interface Callback {
        void handleMsg(Message msg);
    }

    public interface IHandler {
    }

    public static class SplashAdController {
    }
}
