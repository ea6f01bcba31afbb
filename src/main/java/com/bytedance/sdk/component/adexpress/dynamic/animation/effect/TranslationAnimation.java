/*
 * Moves a view between a configured offset and its resting translation of (0,0), with the offsets
 * converted from dp to rounded pixels. By default it starts at the offset and ends at (0,0), and
 * one direction value reverses that path. In right-to-left layouts only the x values are mirrored.
 * It sets the starting translation on the view at once and returns two animators of equal
 * duration, one over the x values and one over the y values.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;
import com.bytedance.sdk.component.adexpress.util.RtlUtil;
import com.bytedance.sdk.component.adexpress.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class TranslationAnimation extends BaseAnimation {
    public TranslationAnimation(View view, DynamicItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        float offsetX = ScreenUtil.dpToPxRounded(AdContext.getContext(), config.getOffsetX());
        float offsetY = ScreenUtil.dpToPxRounded(AdContext.getContext(), config.getOffsetY());

        final String direction = config.getDirection();
        float startX = offsetX;
        float startY = offsetY;
        float endX = 0; // 目标终点（初始为(0,0)）
        float endY = 0;
        // Reversed path: e.g. offsets of (20, 10) px animate from (0,0) to (20,10) instead of from
        // (20,10) to (0,0).
        if (NativeDecoder.decode(new byte[]{}, 26).equals(direction)) {
            startX = 0;
            startY = 0;
            endX = offsetX;
            endY = offsetY;
        }

        // Only the horizontal values flip, e.g. a start of 20 becomes -20, so the motion mirrors
        // left to right while y is unchanged.
        if (RtlUtil.isRtl(view.getContext())) {
            startX = -startX;
            endX = -endX;
        }

        // Places the view at its start position before any animator runs, so it does not first
        // appear at its old translation.
        view.setTranslationX(startX);
        view.setTranslationY(startY);

        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, StringDecryptor.decrypt(new byte[]{}, 42),
                startX, endX).setDuration((int)(config.getDuration() * 1000.0));
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, StringDecryptor.decrypt(new byte[]{}, 125),
                startY, endY).setDuration((int)(config.getDuration() * 1000.0));

        List<ObjectAnimator> objectAnimators = new ArrayList<>();
        objectAnimators.add(applyConfig(xAnimator));
        objectAnimators.add(applyConfig(yAnimator));
        return objectAnimators;
    }
}
