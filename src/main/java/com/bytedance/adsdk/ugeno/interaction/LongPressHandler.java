/*
 * Detects a long press. ACTION_DOWN posts message 1101 after a delay read from extras, 500 ms by
 * default, and ACTION_UP or ACTION_CANCEL removes it. If the message arrives first, the listener
 * fires. handleTouch returns false on every path, so events are never reported as consumed.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.event.InteractionListener;
import com.bytedance.adsdk.ugeno.util.CallbackHandler;
import com.bytedance.adsdk.ugeno.util.NumberUtils;
import com.bytedance.adsdk.ugeno.view.BaseView;

import app.common.text.StringDecryptor;

public class LongPressHandler extends BaseInteraction implements CallbackHandler.Receiver {
    private Handler handler;
    private int longPressDelay;

    public LongPressHandler(Context context) {
        super(context);
        this.longPressDelay = 500;
        this.handler = new CallbackHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleEvent(Object... objArr) {
        if (objArr == null || objArr.length <= 0) {
            return false;
        }
        MotionEvent motionEvent = (MotionEvent) objArr[0];
        // The delay is re-read on every event, so the latest value applies to the next down.
        this.longPressDelay = NumberUtils.parseInt(this.extras.get(StringDecryptor.decryptString(new byte[]{}, 108)), 500);
        return handleTouch(this.view, motionEvent);
    }

    private boolean handleTouch(BaseView baseView, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN, 1 ACTION_UP, 3 ACTION_CANCEL; moves fall through untouched.
        if (action != 0) {
            if (action == 1 || action == 3) {
                this.handler.removeMessages(1101);
                return false;
            }
            return false;
        }
        // A second down before up adds another pending message; whichever arrives first fires and
        // clears the rest.
        this.handler.sendEmptyMessageDelayed(1101, this.longPressDelay);
        return false;
    }

    @Override
    public void onMessage(Message message) {
        if (message.what == 1101) {
            InteractionListener interactionListener = this.listener;
            if (interactionListener != null) {
                interactionListener.onInteraction(this.view, this.widgetId, this.config.getPayload());
            }
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeMessages(1101);
            }
        }
    }
}
