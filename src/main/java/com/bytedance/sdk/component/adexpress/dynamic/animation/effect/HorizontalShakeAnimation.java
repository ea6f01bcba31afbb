/*
 * Builds one shake animator that moves a decoded property through 0, +20 dp, 0, -20 dp and back to
 * 0 within one duration, so each cycle starts and ends at rest. The 20 dp is converted to rounded
 * pixels using the AdContext context; e.g. at a density of 2 the offsets are 40 and -40.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;
import com.bytedance.sdk.component.adexpress.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 抖动动画
 */
public class HorizontalShakeAnimation extends BaseAnimation {

    public HorizontalShakeAnimation(View view, DynamicItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The five keyframes split the duration into four equal segments, so a 1 second duration
        // spends 250 ms on each segment.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(this.view, NativeDecoder.decodeString(new byte[]{}, 30), new float[]{0, ScreenUtil.dpToPxRounded(AdContext.getContext(), (float) 20),0,-ScreenUtil.dpToPxRounded(AdContext.getContext(), (float) 20),0})
                .setDuration((int) (this.config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(rotationAnimator));

        return animators;
    }
}
