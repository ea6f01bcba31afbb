/*
 * Fires the listener repeatedly on the main thread with a fixed delay between firings. handleEvent
 * reads a repeat count and interval from extras and posts message 1001. onMessage fires the
 * listener, counts down, and posts again while repeats remain or the count is unlimited, provided
 * the interval is non-zero.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.adsdk.ugeno.util.CallbackHandler;
import com.bytedance.adsdk.ugeno.util.NumberUtils;

import app.common.text.StringDecryptor;

public class DelayedRepeatHandler extends BaseInteraction implements CallbackHandler.Receiver {
    private Handler handler;
    private int intervalMillis;
    /**
     * Positive values count firings left; -1 marks unlimited and just keeps decreasing below zero.
     */
    private int remainingRepeats;
    private int repeatCount;

    public DelayedRepeatHandler(Context context) {
        super(context);
        this.intervalMillis = 0;
        this.handler = new CallbackHandler(Looper.getMainLooper(), this);
        this.remainingRepeats = 0;
    }

    @Override
    public boolean handleEvent(Object... objArr) {
        if (this.extras != null) {
            int count = NumberUtils.parseInt(this.extras.get(StringDecryptor.decryptString(new byte[]{}, 64)), 0);
            this.repeatCount = count;
            // A non-positive count keeps repeating without limit
            if (count <= 0) {
                this.remainingRepeats = -1;
            } else {
                this.remainingRepeats = count;
            }
            this.intervalMillis = NumberUtils.parseInt(this.extras.get(StringDecryptor.decryptString(new byte[]{}, 166)), 0);
        }
        // Posts even when extras is null, using the current interval, so at least one firing
        // always follows.
        this.handler.sendEmptyMessageDelayed(1001, this.intervalMillis);
        return true;
    }

    @Override
    public void onMessage(Message message) {
        if (message.what == 1001) {
            this.listener.onInteraction(this.view, this.widgetId, this.config.getPayload());
            // Example: count 2, interval 300 fires at 300 ms (remaining 1, reposted) and 600 ms
            // (remaining 0, removed), so exactly two firings; an interval of 0 stops after one.
            int i = this.remainingRepeats - 1;
            this.remainingRepeats = i;
            if (i < 0) {
                if (this.intervalMillis != 0) {
                    this.handler.sendEmptyMessageDelayed(1001, this.intervalMillis);
                    return;
                }
            }
            if (this.remainingRepeats > 0) {
                if (this.intervalMillis != 0) {
                    this.handler.sendEmptyMessageDelayed(1001, this.intervalMillis);
                    return;
                }
            }
            this.handler.removeMessages(1001);
        }
    }
}
