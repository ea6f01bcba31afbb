/*
 * Describes one drawable animation from a JSON spec, and a factory builds the right kind. The
 * constructor stores the spec and the host view. It then calls init, which reads the animation
 * name and calls the subclass's parseAttributes. Subclasses supply the property holders that drive
 * the animation, react to size changes and draw onto a canvas.
 */
package com.bytedance.adsdk.ugeno.animation.drawable;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public abstract class BaseAnimation {
    public JSONObject json;
    public BaseView container;
    private String animationName;

    public BaseAnimation(BaseView container, JSONObject jsonObject) {
        this.json = jsonObject;
        this.container = container;
        // init runs inside the superclass constructor, so parseAttributes runs before the
        // subclass's field initializers. An initializer on a field set there would overwrite the
        // parsed value.
        init();
    }

    public String getAnimationName() {
        return animationName;
    }

    public void init() {
        animationName = json.optString(NativeDecoder.decodeString(new byte[]{}, 240));
        parseAttributes();
    }

    public abstract List<PropertyValuesHolder> createAnimators();

    public abstract void parseAttributes();

    public abstract void onSizeChanged(int w, int h);

    public abstract void draw(Canvas canvas);

    public static class AnimationFactory {
        public static BaseAnimation create(BaseView view,
                                           JSONObject animationJson) {
            if (view == null || animationJson == null) {
                return null;
            }
            BaseAnimation animation = null;
            String type =
                    animationJson.optString(StringDecryptor.decryptString(new byte[]{}, 115));

            if (type.equals(NativeDecoder.decodeString(new byte[]{}, 176))) {
                animation = new CircleRippleAnimation(view, animationJson);
            } else if (type.equals(NativeDecoder.decodeString(new byte[]{}, 50))) {
                animation = new ShapeAnimation(view, animationJson);
            } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 187))) {
                animation = new MaskAnimation(view, animationJson);
            } else if (type.equals(NativeDecoder.decodeString(new byte[]{}, 41))) {
                animation = new GradientAnimation(view, animationJson);
            }
            // Returns null when either argument is null or the type matches none of the four
            // decoded names. A missing type key also gives null, because optString yields an empty
            // string.
            return animation;
        }
    }
}
