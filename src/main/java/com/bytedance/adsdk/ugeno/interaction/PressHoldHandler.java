/*
 * Fires the listener when a press is held at least pressDelay and then released. ACTION_DOWN posts
 * message 1102 after pressDelay, and its arrival sets pressed. A later ACTION_UP with pressed set
 * fires the listener and returns true. An earlier up, or a cancel, removes the pending message and
 * clears pressed without firing.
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

public class PressHoldHandler extends BaseInteraction implements CallbackHandler.Receiver {
    /**
     * Set only by the delayed message and cleared on up or cancel; it is the link between
     * onMessage and handleTouch.
     */
    private boolean pressed;
    private int pressDelay = 500;
    private Handler handler = new CallbackHandler(Looper.getMainLooper(), this);

    public PressHoldHandler(Context context) {
        super(context);
    }

    @Override
    public boolean handleEvent(Object... objArr) {
        if (objArr == null || objArr.length <= 0) {
            return false;
        }
        MotionEvent motionEvent = (MotionEvent) objArr[0];
        this.pressDelay = NumberUtils.parseInt(this.extras.get(StringDecryptor.decryptString(new byte[]{}, 12)), 500);
        return handleTouch(this.view, motionEvent);
    }

    private boolean handleTouch(BaseView baseView, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                // With a null listener a held press falls through to the reset below and returns
                // false instead of firing.
                if (this.pressed) {
                    InteractionListener interactionListener = this.listener;
                    if (interactionListener != null) {
                        interactionListener.onInteraction(this.view, this.widgetId, this.config.getPayload());
                        this.pressed = false;
                        Handler handler = this.handler;
                        if (handler != null) {
                            handler.removeMessages(1102);
                        }
                        return true;
                    }
                }
                Handler handler2 = this.handler;
                if (handler2 != null) {
                    handler2.removeMessages(1102);
                }
                this.pressed = false;
                return false;
            }
            if (action == 3) {
                Handler handler3 = this.handler;
                if (handler3 != null) {
                    handler3.removeMessages(1102);
                }
                this.pressed = false;
            }
        } else {
            // Example: pressDelay 500, down at 0 ms sets pressed at 500 ms, so up at 700 ms fires
            // while up at 300 ms only cancels.
            this.handler.sendEmptyMessageDelayed(1102, this.pressDelay);
        }
        // Down, move and cancel return true; only an up that does not fire returns false.
        return true;
    }

    @Override
    public void onMessage(Message message) {
        if (message.what == 1102) {
            this.pressed = true;
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeMessages(1102);
            }
        }
    }
}
