/*
 * Builds one animator for a decoded property between 0 and 1, running 1 to 0 instead when the
 * view's context uses a right-to-left layout direction. Before that, it stores the config's RTL
 * tag value on the view under a fixed tag key.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;
import com.bytedance.sdk.component.adexpress.util.LayoutDirectionUtil;

import java.util.ArrayList;
import java.util.List;

public class RtlAnimation extends BaseAnimation {

    public RtlAnimation(View view, DynamicItem config) {
        super(view, config);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        this.view.setTag(2097610711, this.config.getRtlTagValue());
        int startValue = 0;
        int endValue = 1;
        // 从右到左布局时反转起止值
        if ( view != null && LayoutDirectionUtil.isRtl(view.getContext())) {
            startValue=1;
            endValue=0;
        }

        // The int bounds are widened to float for ofFloat.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(this.view, NativeDecoder.decodeString(new byte[]{}, 99),new float[]{startValue, endValue})
                .setDuration((int) (this.config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(rotationAnimator));

        return animators;
    }
}
