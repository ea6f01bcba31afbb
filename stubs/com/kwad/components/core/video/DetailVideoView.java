package com.kwad.components.core.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.AdTemplate;

/** Stand-in for the ad SDK's detail video view (not in the sources): a frame that can animate its height. */
public class DetailVideoView extends FrameLayout {
    public DetailVideoView(Context context) {
        super(context);
    }

    public DetailVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An animator from the view's height to the given one, resizing the view and telling the listener. */
    public ValueAnimator createResizeAnimator(AdTemplate adTemplate, int height, final ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), height);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null) {
                    lp.height = (int) animation.getAnimatedValue();
                    setLayoutParams(lp);
                }
                if (listener != null) {
                    listener.onAnimationUpdate(animation);
                }
            }
        });
        return animator;
    }
}
