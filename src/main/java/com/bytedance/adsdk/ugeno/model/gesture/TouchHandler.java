/*
 * Interprets a touch sequence on a rendered view as a tap, a click or a directional swipe, and
 * forwards the matching ComponentNode to an ActionHandler. readConfig, called by both
 * constructors, reads the swipe threshold, direction, a click budget and an expiry delay from
 * clickData's JSON. onTouch remembers the DOWN point and makes its decision on UP or CANCEL. When
 * a gesture is rejected, or the clicks are used up or expired, an optional TouchTracker replays
 * the recorded events to the window's root view so views underneath can receive them.
 */
package com.bytedance.adsdk.ugeno.model.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.model.ActionHandler;
import com.bytedance.adsdk.ugeno.model.ComponentNode;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.util.DensityUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public class TouchHandler {
    private ComponentNode clickData;
    /**
     * Float.MIN_VALUE is the smallest positive float and marks "no DOWN recorded". In arithmetic
     * it acts as about 0, so an UP that arrives with no DOWN measures its movement from roughly
     * (0, 0).
     */
    private float downX = Float.MIN_VALUE;
    private float downY = Float.MIN_VALUE;
    private boolean clickOnTap;
    /**
     * 0 means any release that is not a tap triggers clickData without checking distance.
     */
    private int swipeThreshold = 0;
    private Context context;
    private ComponentNode fallbackData;
    private String direction;
    /**
     * Integer.MAX_VALUE means unlimited; any other value is decremented once for each action
     * performed.
     */
    private int remainingClicks = Integer.MAX_VALUE;
    /**
     * Integer.MAX_VALUE means clicks never expire, and scheduleClickReset does nothing in that
     * case.
     */
    private int delayMillis = Integer.MAX_VALUE;
    /**
     * Once scheduleClickReset sets this to false, nothing in this class sets it back to true.
     */
    private AtomicBoolean clickable = new AtomicBoolean(true);
    private TouchTracker tracker;
    private boolean trackTouches;

    /**
     * fallbackData is what a short tap triggers when clickOnTap is set; the four-argument
     * constructor leaves it null, so a tap then hands null to the ActionHandler.
     */
    public TouchHandler(Context context, ComponentNode clickData, ComponentNode fallbackData,
                        boolean clickOnTap, boolean trackTouches) {
        this.context = context;
        this.clickData = clickData;
        this.fallbackData = fallbackData;
        this.clickOnTap = clickOnTap;
        this.trackTouches = trackTouches;
        readConfig();
    }

    public TouchHandler(Context context, ComponentNode clickData, boolean clickOnTap,
                        boolean trackTouches) {
        this.context = context;
        this.clickData = clickData;
        this.clickOnTap = clickOnTap;
        this.trackTouches = trackTouches;
        readConfig();
    }

    /**
     * With a null clickData all defaults stay in place: threshold 0, no direction, unlimited
     * clicks and no expiry.
     */
    private void readConfig() {
        if (trackTouches) {
            tracker = new TouchTracker();
        }

        if (clickData == null) {
            return;
        }

        swipeThreshold = clickData.getJson().optInt(
                StringDecryptor.decryptString(new byte[]{}, 164));
        direction = clickData.getJson().optString(StringDecryptor.decryptString(new byte[]{}, 105));
        remainingClicks = clickData.getJson().optInt(
                NativeDecoder.decodeString(new byte[]{}, 222), Integer.MAX_VALUE);
        delayMillis = clickData.getJson().optInt(NativeDecoder.decodeString(new byte[]{}, 89),
                Integer.MAX_VALUE);
        clickable.get();
    }

    public void resetDownPosition() {
        downX = Float.MIN_VALUE;
        downY = Float.MIN_VALUE;
    }

    /**
     * Each call posts a separate timer; after delayMillis, on the main thread, clicking is
     * disabled for good.
     */
    public void scheduleClickReset() {
        if (delayMillis == Integer.MAX_VALUE) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getClickable(TouchHandler.this).set(false);
            }
        }, delayMillis);
    }

    public boolean onTouch(ActionHandler actionHandler, BaseView pRootView, MotionEvent event,
                           boolean notifyRootAction) {
        // 检查事件是否已经被分发过，如果是则不再分发
        if (tracker != null) {
            // This check must come before record. Replayed events can come back through this
            // handler, and recording them would add to the list TouchTracker is iterating during
            // the replay. Returning false lets them pass through.
            if (tracker.isDispatched(event)) {
                return false;  // 事件已经分发过，直接返回
            }
            tracker.record(pRootView, event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on DOWN keeps the rest of the gesture coming to this listener.
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // && binds tighter than ||, so an UP always proceeds, while a CANCEL proceeds only
                // when a DOWN point was recorded.
                if (downX != Float.MIN_VALUE && downY != Float.MIN_VALUE
                        || event.getAction() == MotionEvent.ACTION_UP) {
                    float xUp = event.getX();
                    float yUp = event.getY();
                    // A tap allows at most 10 px of movement on each axis, measured in raw pixels,
                    // unlike the dp-based swipe distance below.
                    if (clickOnTap && Math.abs(xUp - downX) <= 10
                            && Math.abs(yUp - downY) <= 10 && actionHandler != null) {
                        resetDownPosition();
                        actionHandler.handle(fallbackData, pRootView, pRootView);
                        return true;
                    }

                    if (swipeThreshold == 0 && actionHandler != null) {
                        resetDownPosition();
                        performAction(actionHandler, clickData, pRootView);
                        return true;
                    }

                    // Deltas are converted to dp before they are compared with swipeThreshold, so
                    // the threshold does not depend on screen density.
                    int distance = DensityUtils.pxToDp(context, xUp - downX);
                    int value = DensityUtils.pxToDp(context, yUp - downY);

                    // The direction picks which signed component counts: one value uses -dy
                    // (positive when moving up), one uses dy, one -dx and one dx, so a swipe the
                    // wrong way gives a negative distance and fails the threshold. Any other
                    // direction uses the straight-line length: dx 30 dp and dy 40 dp give 50.
                    if (TextUtils.equals(direction, NativeDecoder.decodeString(new byte[]{}, 216))) {
                        distance = -value;
                    } else if (TextUtils.equals(direction,
                            StringDecryptor.decryptString(new byte[]{}, 18))) {
                        distance = value;
                    } else if (TextUtils.equals(direction,
                            StringDecryptor.decryptString(new byte[]{}, 152))) {
                        distance = -distance;
                    } else if (TextUtils.equals(direction,
                            NativeDecoder.decodeString(new byte[]{}, 107))) {
                        // the horizontal distance is used as it is
                    } else {
                        distance = (int) Math.abs(Math.sqrt(Math.pow(distance, 2)
                                + Math.pow(value, 2)));
                    }

                    // The swipe is too short, so the recorded events are replayed to the root
                    // view, and false reports the gesture as not consumed.
                    if (distance < swipeThreshold) {
                        resetDownPosition();
                        cancelTracking(pRootView);
                        return false;
                    }

                    if (actionHandler != null) {
                        resetDownPosition();
                        performAction(actionHandler, clickData, pRootView);
                        return true;
                    }
                    // With no ActionHandler, the gesture is still consumed.
                    resetDownPosition();
                    return true;
                }
                // a cancel without a recorded down position is not handled
                return false;
        }
        // MOVE and all other actions are consumed without changing any state.
        return true;
    }

    private void cancelTracking(BaseView pRootView) {
        if (tracker != null) {
            tracker.replayEvents(pRootView);
        }
    }

    /**
     * When clicks are used up or expired, the gesture is replayed instead of triggering the
     * action. Example: a count of 2 allows two actions, and the third qualifying gesture is
     * replayed.
     */
    private void performAction(ActionHandler actionHandler, ComponentNode clickData, BaseView baseView) {
        if (remainingClicks <= 0) {
            cancelTracking(baseView);
            return;
        }

        if (!clickable.get()) {
            cancelTracking(baseView);
            return;
        }

        actionHandler.handle(clickData, baseView, baseView);

        if (remainingClicks != Integer.MAX_VALUE) {
            int remains = remainingClicks;
            remains = remains - 1;
            remainingClicks = remains;
        }
    }

    public static AtomicBoolean getClickable(TouchHandler touchHandler) {
        return touchHandler.clickable;
    }
}
