// Stand-in for an ad SDK internal not in the sources: the touch listener of the slide-guide overlay (detects no slide here).
package com.bytedance.sdk.openadsdk.core.ugeno.common;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class SlideTouchListener implements View.OnTouchListener {
    public interface SlideListener {
        void onCancel();

        void onSlide();
    }

    private final SlideListener listener;
    private final int minDistance;

    public SlideTouchListener(Context context, SlideListener listener, int minDistance) {
        this.listener = listener;
        this.minDistance = minDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) { return false; }
}
