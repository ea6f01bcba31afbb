/*
 * Builds one animator that runs a decoded property from 0 to 1 over the configured duration,
 * shaped by applyConfig. Before that, it stores the config's fade-in tag value on the view under a
 * fixed tag key.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;

import java.util.ArrayList;
import java.util.List;

public class FadeInAnimation extends BaseAnimation {

    public FadeInAnimation(View view, DynamicItem config) {
        super(view, config);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        // The tag is written during construction, before any animator is started.
        this.view.setTag(2097610709, this.config.getFadeInTagValue());

        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(this.view, NativeDecoder.decodeString(new byte[]{}, 56), new float[]{0,1})
                .setDuration((int) (this.config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(fadeInAnimator));

        return animators;
    }
}
