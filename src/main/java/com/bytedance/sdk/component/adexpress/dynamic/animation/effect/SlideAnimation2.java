/*
 * Builds two animators from the config's first and second values and disables clipping up the view
 * hierarchy so the animated view can draw past its containers. The superclass constructor calls
 * createAnimators first, so the animators and the tag are set before the clip changes in this
 * constructor run. The direction decides whether both animators move from the configured values to
 * 1 or from 1 to those values. Both use the same duration and go through applyConfig.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class SlideAnimation2 extends BaseAnimation {

    public SlideAnimation2(View view, DynamicItem config) {
        super(view, config);
        // The parent is cast without a type check, so when present it must be a ViewGroup.
        ViewGroup viewGroup = (ViewGroup)view.getParent();
        if (viewGroup!=null){
            viewGroup.setClipChildren(false);
            viewGroup.setClipToPadding(false);

            // Clipping is cleared on the grandparent and great-grandparent only while each one is
            // a DynamicBaseWidget. The walk stops at the first ancestor that is not.
            ViewGroup viewGroup2 = (ViewGroup) viewGroup.getParent();
            if (viewGroup2!=null && viewGroup2 instanceof DynamicBaseWidget){
                viewGroup2.setClipChildren(false);
                viewGroup2.setClipToPadding(false);
                ViewGroup viewGroup3 = (ViewGroup) viewGroup2.getParent();
                if (viewGroup3!=null && viewGroup3 instanceof DynamicBaseWidget){
                    viewGroup3.setClipChildren(false);
                    viewGroup3.setClipToPadding(false);
                }
            }
        }
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        float firstScale = (float) this.config.getFirstScale();
        float secondScale = (float) this.config.getSecondScale();
        String animDirection = this.config.getDirection();

        // 默认从配置值变化到 1
        float firstStart = firstScale;
        float firstEnd = 1f;
        float secondStart = secondScale;
        float secondEnd = 1f;
        // For the two decoded direction values, the animators run from the configured numbers to
        // 1; any other direction, including null, runs from 1 to them. E.g. a first value of 1.2
        // gives 1.2 to 1 for those two directions and 1 to 1.2 otherwise.
        if (!NativeDecoder.decodeString(new byte[]{}, 106).equals(animDirection) &&
                !NativeDecoder.decodeString(new byte[]{}, 194).equals(animDirection)) {
            // 其他方向：从 1 变化到配置值
            firstStart = 1f;
            firstEnd = firstScale;
            secondStart = 1f;
            secondEnd = secondScale;
        }
        // The value from getScaleTagValue is stored under a fixed tag key before either animator
        // is built.
        this.view.setTag(2097610710, this.config.getScaleTagValue());

        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(this.view, NativeDecoder.decodeString(new byte[]{}, 3), new float[]{firstStart, firstEnd})
                .setDuration((int) (this.config.getDuration() * 1000));

        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(this.view, StringDecryptor.decryptString(new byte[]{}, 252), new float[]{secondStart, secondEnd})
                .setDuration((int) (this.config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        // Both animators get the same duration and the same applyConfig settings, so they run in
        // step when started together.
        animators.add(applyConfig(firstAnimator));
        animators.add(applyConfig(secondAnimator));

        return animators;
    }
}
