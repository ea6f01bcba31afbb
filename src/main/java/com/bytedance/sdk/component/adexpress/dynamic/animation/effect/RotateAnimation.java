/*
 * Builds a single animator that takes a decoded property from 0 to 360 over the configured
 * duration, shaped by applyConfig. With RESTART repeats, each cycle begins again at 0.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;

import java.util.ArrayList;
import java.util.List;

public class RotateAnimation extends BaseAnimation {

    public RotateAnimation(View view, DynamicItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(this.view, NativeDecoder.decodeString(new byte[]{}, 115), new float[]{0, 360})
                .setDuration((int) (this.config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(rotationAnimator));

        return animators;
    }
}
