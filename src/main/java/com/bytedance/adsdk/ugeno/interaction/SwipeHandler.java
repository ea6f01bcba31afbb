/*
 * Fires the listener when a touch moves far enough in a configured direction, with an optional use
 * limit and timeout. handleEvent reads the direction, threshold, count and timeout from extras and
 * checks the timeout against the view's last time. handleTouch then stores the down position and,
 * on up or cancel, measures the displacement in dp. A long enough swipe goes to dispatchTap. A
 * short swipe, spent uses or an expired timeout instead replay recorded events through
 * TouchTracker, which exists only once the view reports shadowed.
 */
package com.bytedance.adsdk.ugeno.interaction;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.model.gesture.TouchTracker;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.NumberUtils;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public class SwipeHandler extends BaseInteraction {
    /**
     * Starts true and is cleared by checkTimeout; nothing in this class sets it back, so after the
     * timeout every later swipe replays instead of firing.
     */
    private AtomicBoolean active;
    private String direction;
    /**
     * Integer.MAX_VALUE means unlimited and is never decremented; other values drop by one per
     * fired swipe.
     */
    private int remainingTimes;
    /**
     * Minimum distance in dp; 0 makes any up or cancel fire without measuring.
     */
    private int slopThreshold;
    private float startX;
    private float startY;
    /**
     * Integer.MAX_VALUE disables the timeout check.
     */
    private int timeoutMillis;
    private TouchTracker touchListener;

    public SwipeHandler(Context context) {
        super(context);
        this.slopThreshold = 0;
        this.remainingTimes = Integer.MAX_VALUE;
        this.timeoutMillis = Integer.MAX_VALUE;
        this.active = new AtomicBoolean(true);
        this.direction = StringDecryptor.decryptString(new byte[]{}, 238);
    }

    /**
     * Called only with a listener present; e.g. a count of 2 lets the first two qualifying swipes
     * fire and makes the third replay.
     */
    private void dispatchTap(BaseView baseView) {
        if (this.remainingTimes <= 0) {
            dispatchFallback(baseView);
        } else if (!this.active.get()) {
            dispatchFallback(baseView);
        } else {
            this.listener.onInteraction(baseView, this.widgetId, this.config.getPayload());
            int i = this.remainingTimes;
            if (i != Integer.MAX_VALUE) {
                this.remainingTimes = i - 1;
            }
        }
    }

    private void dispatchFallback(BaseView baseView) {
        TouchTracker touchTracker = this.touchListener;
        if (touchTracker != null) {
            touchTracker.replayEvents(baseView);
        }
    }

    @Override
    public boolean handleEvent(Object... objArr) {
        if (objArr == null || objArr.length <= 0) {
            return false;
        }
        Map<String, String> map = this.extras;
        if (map != null) {
            // An empty direction entry falls back to a decoded default value.
            this.direction = TextUtils.isEmpty(map.get(StringDecryptor.decryptString(new byte[]{}, 22))) ? StringDecryptor.decryptString(new byte[]{}, 170) : this.extras.get(StringDecryptor.decryptString(new byte[]{}, 87));
            this.slopThreshold = NumberUtils.parseInt(this.extras.get(StringDecryptor.decryptString(new byte[]{}, 94)), 0);
            // Count and timeout are parsed only while they still hold the MAX_VALUE sentinel, so a
            // finite countdown is not reset by later events; direction and threshold are re-read
            // every time.
            if (this.remainingTimes == Integer.MAX_VALUE) {
                this.remainingTimes = NumberUtils.parseInt(this.extras.get(StringDecryptor.decryptString(new byte[]{}, 171)), Integer.MAX_VALUE);
            }
            if (this.timeoutMillis == Integer.MAX_VALUE) {
                this.timeoutMillis = NumberUtils.parseInt(this.extras.get(StringDecryptor.decryptString(new byte[]{}, 185)), Integer.MAX_VALUE);
            }
            this.active.get();
        }
        BaseView baseView = this.view;
        // The tracker is created once, on the first event where the view is shadowed, and kept
        // afterwards.
        if (baseView != null && baseView.isShadowed() && this.touchListener == null) {
            this.touchListener = new TouchTracker();
        }
        MotionEvent motionEvent = (MotionEvent) objArr[0];
        checkTimeout();
        return handleTouch(this.view, motionEvent);
    }

    private void checkTimeout() {
        // Example: with a 3000 ms timeout and the view's last time 3500 ms ago, active becomes
        // false.
        if (this.timeoutMillis == Integer.MAX_VALUE || this.view == null || System.currentTimeMillis() - this.view.getLastTime() < this.timeoutMillis) {
            return;
        }
        this.active.set(false);
    }

    private boolean handleTouch(BaseView baseView, MotionEvent motionEvent) {
        char c;
        double abs;
        TouchTracker touchTracker = this.touchListener;
        if (touchTracker != null) {
            // Events the tracker itself replays are skipped so they are neither recorded again nor
            // measured.
            if (touchTracker.isDispatched(motionEvent)) {
                return false;
            }
            this.touchListener.record(baseView, motionEvent);
        }
        int action = motionEvent.getAction();
        if (action != 0) {
            // Moves and other actions only return true; measuring happens on up (1) or cancel (3).
            if (action != 1 && action != 3) {
                return true;
            }
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // With no threshold the swipe fires without looking at the direction.
            if (this.slopThreshold == 0 && this.listener != null) {
                dispatchTap(baseView);
                return true;
            }
            // Displacement from the down position, converted from pixels to dp.
            int s = DensityUtils.pxToDp(this.context, x - this.startX);
            int s2 = DensityUtils.pxToDp(this.context, y - this.startY);
            String str = this.direction;
            // Maps the direction to a case index by hash and then equals; 65535 means no match.
            switch (str.hashCode()) {
                case 3739:
                    if (str.equals(NativeDecoder.decodeString(new byte[]{}, 214))) {
                        c = 0;
                        break;
                    }
                    c = 65535;
                    break;
                case 96673:
                    if (str.equals(StringDecryptor.decryptString(new byte[]{}, 220))) {
                        c = 4;
                        break;
                    }
                    c = 65535;
                    break;
                case 3089570:
                    if (str.equals(NativeDecoder.decodeString(new byte[]{}, 97))) {
                        c = 1;
                        break;
                    }
                    c = 65535;
                    break;
                case 3317767:
                    if (str.equals(NativeDecoder.decodeString(new byte[]{}, 164))) {
                        c = 2;
                        break;
                    }
                    c = 65535;
                    break;
                case 108511772:
                    if (str.equals(StringDecryptor.decryptString(new byte[]{}, 2))) {
                        c = 3;
                        break;
                    }
                    c = 65535;
                    break;
                default:
                    c = 65535;
                    break;
            }
            // Distance along the configured direction; any other value uses the straight-line distance
            if (c == 0) {
                abs = -s2;
            } else if (c != 1) {
                abs = c != 2 ? c != 3 ? (int) Math.abs(Math.sqrt(Math.pow(s, 2.0d) + Math.pow(s2, 2.0d))) : s : -s;
            } else {
                abs = s2;
            }
            // Example: unmatched direction with s 30 and s2 40 gives 50, passing a threshold of
            // 40; case 0 with s2 40 gives -40 and replays.
            if (abs < this.slopThreshold) {
                dispatchFallback(baseView);
                return false;
            } else if (this.listener != null) {
                this.startX = 0.0f;
                this.startY = 0.0f;
                dispatchTap(baseView);
                return true;
            } else {
                return true;
            }
        }
        // ACTION_DOWN records the start used by the next up or cancel, overwriting any earlier
        // start.
        this.startX = motionEvent.getX();
        this.startY = motionEvent.getY();
        return true;
    }
}
