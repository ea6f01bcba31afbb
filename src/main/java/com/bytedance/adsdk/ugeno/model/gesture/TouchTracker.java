/*
 * Records the events of the current gesture in window coordinates and can later replay them to the
 * window's root view. For each replayed event it remembers the down time and pointer id, so
 * TouchHandler can recognise those events and skip them when they come back.
 */
package com.bytedance.adsdk.ugeno.model.gesture;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.text.StringDecryptor;

public class TouchTracker {
    private List<MotionEvent> events = new ArrayList<>();
    /**
     * Only grows: replayEvents adds keys here, and nothing in this class removes them.
     */
    private Set<String> dispatchedKeys = Collections.synchronizedSet(new HashSet<>());
    public String tag = NativeDecoder.decodeString(new byte[]{}, 121);

    public static Set getDispatchedKeys(TouchTracker tracker) {
        return tracker.dispatchedKeys;
    }

    public static List getEvents(TouchTracker tracker) {
        return tracker.events;
    }

    public void record(BaseView renderContext, MotionEvent pEvent) {
        if (renderContext == null || pEvent == null || events == null) {
            return;
        }

        tag = StringDecryptor.decryptString(new byte[]{}, 237) + renderContext.getText();

        View view = renderContext.getView();
        int[] position = new int[2];
        // Offsetting by the view's position in the window converts view-local coordinates into the
        // root view's frame, which is where replayEvents dispatches them.
        view.getLocationInWindow(position);
        int offsetX = position[0];
        int offsetY = position[1];

        // A DOWN starts a new gesture and drops the previous gesture's events.
        if (pEvent.getAction() == MotionEvent.ACTION_DOWN) {
            events.clear();
        }

        // A copy is stored because the framework may reuse the original event after dispatch;
        // replayEvents recycles the copy after replaying it.
        MotionEvent event = MotionEvent.obtain(pEvent);
        event.offsetLocation(offsetX, offsetY);
        events.add(event);
    }

    public boolean isDispatched(MotionEvent event) {
        if (event == null || dispatchedKeys == null) {
            return false;
        }
        int pointerId = event.getPointerId(event.getActionIndex());
        // The key is the gesture's down time plus the acting pointer id, so every event of a
        // replayed gesture matches it; it must be built the same way as in replayEvents.
        String eventKey = event.getDownTime() + StringDecryptor.decryptString(new byte[]{}, 192) + pointerId;
        return dispatchedKeys.contains(eventKey);
    }

    public void replayEvents(BaseView pRootView) {
        if (events.isEmpty()) {
            return;
        }

        if (dispatchedKeys == null || pRootView == null || pRootView.getView() == null
                || pRootView.getView().getRootView() == null) {
            return;
        }

        final View targetView = pRootView.getView().getRootView();
        events.size();

        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        // Runs on the main thread after 300 ms. Each key is added before its event is dispatched,
        // so the event is already marked when it reaches TouchHandler again, and each copy is
        // recycled right after dispatch.
        mainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (MotionEvent pEvent : events) {
                    if (pEvent != null) {
                        int pointerId = pEvent.getPointerId(pEvent.getActionIndex());
                        String eventKey = pEvent.getDownTime() + NativeDecoder.decodeString(new byte[]{}, 209) + pointerId;
                        dispatchedKeys.add(eventKey);
                        targetView.dispatchTouchEvent(pEvent);
                        pEvent.recycle();
                    }
                }
                // Clearing after recycling stops a second replay from touching recycled events.
                events.clear();
            }
        }, 300);
    }
}
