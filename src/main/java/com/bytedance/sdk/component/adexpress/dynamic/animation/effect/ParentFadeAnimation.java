/*
 * Builds one animator that runs a decoded property from 0 to 1, aimed at the view itself or, for
 * an ImageView inside a DynamicImageView, at that container. In the container case this.view is
 * replaced, so the visibility listener from applyConfig and any later use of the field act on the
 * container. Child clipping is also turned back on for the container and its parent.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageView;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicItem;

import java.util.ArrayList;
import java.util.List;

public class ParentFadeAnimation extends BaseAnimation {

    public ParentFadeAnimation(View view, DynamicItem config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // 图片放在DynamicImageView中时，改为对父容器做动画
        if (view instanceof ImageView && view.getParent() instanceof DynamicImageView){
            // this.view is reassigned here, while the superclass constructor is still running. The
            // container's parent must be a ViewGroup, or the cast two lines below throws.
            this.view = (View) view.getParent();
            ((ViewGroup) this.view).setClipChildren(true);
            ((ViewGroup) ((ViewGroup) this.view).getParent()).setClipChildren(true);
        }
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.view, NativeDecoder.decodeString(new byte[]{}, 193),new float[]{0,1})
                .setDuration((int) (this.config.getDuration() * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(applyConfig(alphaAnimator));

        return animators;
    }
}
