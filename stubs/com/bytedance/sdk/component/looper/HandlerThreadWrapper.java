// Stand-in for the ad SDK's internal HandlerThreadWrapper (not in the sources): a LooperHandler that owns its
// HandlerThread, so that a pool can hand the thread out again or quit it.
package com.bytedance.sdk.component.looper;

import android.os.HandlerThread;

import com.bytedance.sdk.component.utils.LooperHandler;

public class HandlerThreadWrapper extends LooperHandler {
    private final HandlerThread thread;

    public HandlerThreadWrapper(HandlerThread thread, MessageCallback callback) {
        super(thread.getLooper(), callback);
        this.thread = thread;
    }

    public void quitThread() {
        thread.quitSafely();
    }
}
