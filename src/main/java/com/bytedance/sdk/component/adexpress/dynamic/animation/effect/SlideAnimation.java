/*
 * Picks one of four slide effects from the config's slide type and returns it as a one-element
 * list, using the bounce-up builder for any type that does not match. Each effect starts at 0 and
 * moves the view by the slide distance, converted from dp to rounded pixels and negated. The
 * linear variant runs half the configured duration per leg, reverses direction and doubles the
 * config's repeat count. The three bounce variants use the full duration with a
 * BounceInterpolator, and two of them clear vertical translation when they end.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;
import com.bytedance.sdk.component.adexpress.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class SlideAnimation extends BaseAnimation {

    public SlideAnimation(View view, DynamicItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        List<ObjectAnimator> rotateAnimators = new ArrayList<>();
        // The slide type is compared without a null check, so the config must supply one.
        String type = config.getSlideType();
        if (type.equals(StringDecryptor.decrypt(new byte[]{}, 233))) {
            addLinearRepeatAnimator(rotateAnimators);
        } else if (type.equals(NativeDecoder.decode(new byte[]{}, 64))) {
            addBounceSimpleAnimator(rotateAnimators);
        } else if (type.equals(StringDecryptor.decrypt(new byte[]{}, 245))) {
            addBounceDownAnimator(rotateAnimators);
        } else {
            addBounceUpAnimator(rotateAnimators);
        }
        return rotateAnimators;
    }

    private void addLinearRepeatAnimator(List<ObjectAnimator> animatorList) {
        // The distance is negated, so with a positive slide distance the view moves toward
        // negative coordinates first.
        float translationX1 = -ScreenUtil.dpToPxRounded(AdContext.getContext(), config.getSlideDistance());

        // Each leg gets half the duration, e.g. 1.5 s gives 1500 ms and then 750 ms per leg, so
        // one out-and-back cycle fills the configured time. The integer division truncates, so
        // 1001 ms becomes 500.
        int duration = (int)(config.getDuration() * 1000.0) / 2;
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, NativeDecoder.decode(new byte[]{}, 183), 0f, translationX1).setDuration(duration);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        // Each reversed leg counts as one repeat, so the count is doubled, e.g. 3 becomes 6. This
        // writes to the config itself, so calling it again on the same config doubles the count
        // again.
        config.setRepeatCount(config.getRepeatCount() * 2);

        animatorList.add(applyConfig(objectAnimator));
    }

    private void addBounceUpAnimator(List<ObjectAnimator> animatorList) {
        float offset = -ScreenUtil.dpToPxRounded(com.bytedance.sdk.component.adexpress.AdContext.getContext(),
                config.getSlideDistance());
        // Full duration with bounce easing. Unlike addBounceSimpleAnimator, this variant resets
        // vertical translation to 0 when it ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, NativeDecoder.decode(new byte[]{}, 81),
                        0f, offset)
                .setDuration((int) (config.getDuration() * 1000.0));
        objectAnimator.setInterpolator(new BounceInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Drops any vertical offset left after the bounce so the view rests at its
                // untranslated position.
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorList.add(applyConfig(objectAnimator));
    }

    private void addBounceSimpleAnimator(List<ObjectAnimator> animatorList) {
        float offset = -ScreenUtil.dpToPxRounded(com.bytedance.sdk.component.adexpress.AdContext.getContext(),
                config.getSlideDistance());
        // Same offset, duration and easing as the other bounce variants but with no end listener,
        // so the view keeps whatever state the animator leaves behind.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, NativeDecoder.decode(new byte[]{}, 215),
                        0f, offset)
                .setDuration((int) (config.getDuration() * 1000.0));
        objectAnimator.setInterpolator(new BounceInterpolator());
        animatorList.add(applyConfig(objectAnimator));
    }

    private void addBounceDownAnimator(List<ObjectAnimator> animatorList) {
        float offset = -ScreenUtil.dpToPxRounded(com.bytedance.sdk.component.adexpress.AdContext.getContext(),
                config.getSlideDistance());
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, NativeDecoder.decode(new byte[]{}, 151),
                        0f, offset)
                .setDuration((int) (config.getDuration() * 1000.0));
        objectAnimator.setInterpolator(new BounceInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Resets vertical translation to 0 at the end, the same as the bounce-up variant.
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorList.add(applyConfig(objectAnimator));
    }
}
