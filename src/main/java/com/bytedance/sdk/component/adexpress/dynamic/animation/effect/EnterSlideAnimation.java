/*
 * Builds two animators of equal duration for an entry effect: one takes a decoded property from
 * the view's layout width to 0, and the other takes a second decoded property from 0 to 1. Before
 * building them, the view is shifted horizontally by that width so that it starts off to one side.
 * Both animators go through applyConfig and are started together by startAnimators.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class EnterSlideAnimation extends BaseAnimation {

    public EnterSlideAnimation(View view, DynamicItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // 先把View平移出一个宽度，再动画回到原位
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        // The layout width can be MATCH_PARENT (-1) or WRAP_CONTENT (-2) instead of a pixel size,
        // in which case the offset is only 1 or 2 pixels to the left. The layout params must be
        // non-null, or this line throws.
        int width = layoutParams.width;
        this.view.setTranslationX(width);

        ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(this.view, StringDecryptor.decryptString(new byte[]{}, 19), new float[]{width,0})
                .setDuration((int) (this.config.getDuration() * 1000));

        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(this.view, NativeDecoder.decodeString(new byte[]{}, 78), new float[]{0,1})
                .setDuration((int) (this.config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(slideInAnimator));
        animators.add(applyConfig(fadeInAnimator));

        return animators;
    }
}
