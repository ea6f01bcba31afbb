// Stand-in for the ad SDK's internal MessageHandler (not in the sources): a Handler on a given looper that hands
// each message to its callback.
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {
    private final Callback callback;

    public MessageHandler() {
        this(Looper.getMainLooper(), null);
    }

    public MessageHandler(Looper looper, MessageHandler.Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message message) {
        if (callback != null) callback.handleMessage(message);
    }

    public interface Callback {
        void handleMessage(Message message);
    }
}
