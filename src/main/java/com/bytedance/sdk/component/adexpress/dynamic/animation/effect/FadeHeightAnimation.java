/*
 * Starts the view fully transparent and returns two animators of the same duration. The first runs
 * a float property on the view from 0 to 1. The second is an integer animator on a HeightUpdater
 * that grows a size from 0 to the original height, or to the original width in two modes. When the
 * first animator ends, its listener calls HeightUpdater.setHeight with the captured height.
 * HeightUpdater either rewrites layout params or, in one mode, fakes the size change with
 * translation.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class FadeHeightAnimation extends BaseAnimation {

    public FadeHeightAnimation(View view, DynamicItem config) {
        super(view, config);
    }

    /**
     * Layout-param height captured while building the animators; HeightUpdater measures its
     * translation offsets against it.
     */
    private float originalHeight;

    private float originalWidth;

    private HeightUpdater heightUpdater;

    @Override
    public List<ObjectAnimator> createAnimators() {
        // An image inside a DynamicBaseWidget hands the animation to the widget, so everything
        // below replaces the field with the wrapper.
        if (view instanceof ImageView && view.getParent() instanceof DynamicBaseWidget) {
            view = (View) view.getParent();
        }

        view.setAlpha(0f);
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, NativeDecoder.decode(new byte[]{}, 202), 0f, 1f).setDuration((int)(config.getDuration() * 1000.0));

        heightUpdater = new HeightUpdater(view);

        String propertyName = NativeDecoder.decode(new byte[]{}, 26);
        // This is the requested layout height, not a measured one, so MATCH_PARENT or WRAP_CONTENT
        // arrive as negative constants and are animated as is.
        int height = view.getLayoutParams().height;
        originalHeight = height;
        originalWidth = view.getLayoutParams().width;
        int endValue = height;

        // In either mode the second animator switches to another property and ends at the width,
        // e.g. a 300 px wide view animates from 0 to 300.
        if (NativeDecoder.decode(new byte[]{}, 170).equals(config.getAnimationMode())
                || NativeDecoder.decode(new byte[]{}, 216).equals(config.getAnimationMode())) {
            propertyName = StringDecryptor.decrypt(new byte[]{}, 115);
            endValue = (int)originalWidth;
        }

        ObjectAnimator heightAnimator =
                ObjectAnimator.ofInt(heightUpdater, propertyName, 0, endValue).setDuration((int)(config.getDuration() * 1000.0));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(objectAnimator));
        animators.add(applyConfig(heightAnimator));

        // The listener sits on the first animator only, so its end, not the size animator's end,
        // triggers the final setHeight with the captured height.
        animators.get(0).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                heightUpdater.setHeight(height);
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animators;
    }

    /**
     * Receives values from the integer animator through a setter found by property name, and is
     * also called directly when the fade ends.
     */
    public class HeightUpdater {
        private View view;
        public HeightUpdater(View view) {
            this.view = view;
        }
        public void setHeight(int h) {
            // In this mode the size is simulated: each child shifts by h - originalHeight and the
            // view by the opposite amount. For example, with originalHeight 200 and h 50, the
            // children move by -150 and the view by +150, so the content stays in place while the
            // view's top edge moves.
            if (StringDecryptor.decrypt(new byte[]{}, 136).equals(config.getAnimationMode())) {
                View animatedView = FadeHeightAnimation.this.view;
                if (animatedView instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) animatedView).getChildCount(); i++) {
                        ((ViewGroup) animatedView).getChildAt(i).setTranslationY(h - originalHeight);
                    }
                }
                FadeHeightAnimation.this.view.setTranslationY(originalHeight - h);
            } else {
                // Every other mode writes the real layout height and requests a layout pass so the
                // new size is measured.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = h;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
            }
        }
    }
}
