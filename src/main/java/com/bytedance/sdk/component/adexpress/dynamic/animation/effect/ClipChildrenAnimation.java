/*
 * Builds one animator that drives a property of the view from 0 to 1 over the configured duration,
 * which is read in seconds, so 0.5 becomes 500 ms. Before that, it turns off child clipping on the
 * view's parent, grandparent and great-grandparent. Each of those ancestors is cast without a
 * check, so the view must sit at least three ViewGroup levels deep. The configured image size is
 * stored as a tag on the view before the animator passes through applyConfig.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;

import java.util.ArrayList;
import java.util.List;

public class ClipChildrenAnimation extends BaseAnimation {
    public ClipChildrenAnimation(View view, DynamicItem config) {
        super(view, config);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, NativeDecoder.decode(new byte[]{}, 88), 0f, 1f).setDuration((int)(config.getDuration() * 1000.0));

        ((ViewGroup) view.getParent()).setClipChildren(false);
        ((ViewGroup) view.getParent().getParent()).setClipChildren(false);
        ((ViewGroup) view.getParent().getParent().getParent()).setClipChildren(false);
        view.setTag(com.bytedance.sdk.component.R.id.tt_ad_image_size, config.getImageSize());

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(objectAnimator));
        return animators;
    }
}
