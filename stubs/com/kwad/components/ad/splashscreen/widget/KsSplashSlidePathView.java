// Stand-in for the ad SDK's splash slide-path view (not in the sources): a touch goes to onTouch; a slide (down to
// up) goes to onSlide with its start and end points.
package com.kwad.components.ad.splashscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class KsSplashSlidePathView extends View {
    public interface OnSlideTouchListener {
        void onTouch(MotionEvent event);

        void onSlide(float startX, float startY, float endX, float endY);
    }

    private OnSlideTouchListener listener;
    private float downX;
    private float downY;

    public KsSplashSlidePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideTouchListener(OnSlideTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            listener.onTouch(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onSlide(downX, downY, event.getX(), event.getY());
        }
        return true;
    }
}
