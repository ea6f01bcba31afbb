// Stand-in for the ad SDK's internal LooperHandler (not in the sources): a Handler on a given looper that hands
// its messages to a replaceable callback.
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class LooperHandler extends Handler {
    private volatile MessageCallback callback;

    public LooperHandler(Looper looper, MessageCallback callback) {
        super(looper);
        this.callback = callback;
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback current = callback;
        if (current != null) {
            current.handleMessage(msg);
        }
    }

    public interface MessageCallback {
        void handleMessage(Message msg);
    }
}
