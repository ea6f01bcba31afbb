/*
 * Builds one opacity animation for a view from a DynamicItem's start and end opacity percentages.
 * The BaseAnimation constructor calls createAnimators, which divides both values by 100 to get
 * fractions and may swap them. It then sets the view's alpha to the start fraction and passes the
 * animator through applyConfig, which handles delay, repeat, easing and visibility. The duration
 * in seconds is multiplied by 1000 and truncated, so 0.35 becomes 350 ms.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明效果
 */
public class AlphaAnimation2 extends BaseAnimation {

    public AlphaAnimation2(View view, DynamicItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // 获取透明度范围
        float startAlpha = this.config.getStartOpacity() / 100f;
        float endAlpha = this.config.getEndOpacity() / 100f;
        // When the direction equals this decoded constant and the start delay is zero or negative,
        // the range is reversed; e.g. start 20 and end 80 give 0.2 and 0.8, which are swapped so
        // the animation plays from 0.8 to 0.2.
        if (NativeDecoder.decodeString(new byte[]{}, 177).equals( this.config.getDirection()) && this.config.getStartDelay()<= 0) {
            float temp = endAlpha;
            endAlpha = startAlpha;
            startAlpha = temp;
        }
        // The start value is applied before the animator exists, so the view already shows its
        // initial opacity before the first animated frame.
        this.view.setAlpha(startAlpha);
        // 创建透明度动画
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.view, NativeDecoder.decodeString(new byte[]{}, 57), new float[]{startAlpha, endAlpha})
                .setDuration((int) (this.config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(alphaAnimator));

        return animators;
    }
}
