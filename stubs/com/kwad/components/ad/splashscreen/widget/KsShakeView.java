// Stand-in for the ad SDK's shake icon view (not in the sources): an image that wobbles once per shake animation and
// takes an icon style.
package com.kwad.components.ad.splashscreen.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KsShakeView extends ImageView {
    private int iconStyle;
    private Animator animator;

    public KsShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconStyle(int iconStyle) {
        this.iconStyle = iconStyle;
    }

    public void startIdleAnimation() {
        stopAnimation();
    }

    public void playShakeAnimation(Animator.AnimatorListener listener) {
        stopAnimation();
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, -15f, 15f, 0f).setDuration(300L);
        animator.addListener(listener);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
