/*
 * Turns the item list of a ConfigEntry into one ObjectAnimator per item, each aimed at the wrapped
 * view, and runs them in one AnimatorSet either in sequence or all at once. It also draws a
 * translucent ripple circle on a canvas. The ripple color is only recorded while startAnimations
 * runs, and the center comes from setCenter, so both must be called before drawRipple can draw
 * anything.
 */
package com.bytedance.adsdk.ugeno.model;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class ViewAnimator {
    /**
     * Anti-aliased once here; its color and alpha are reset on every drawRipple call.
     */
    public Paint ripplePaint;
    private View view;
    private ConfigEntry config;
    /**
     * Half of the size passed to setCenter; both stay zero until then, which makes the ripple
     * radius zero.
     */
    private int centerX;
    private int centerY;
    private String rippleColor;

    /**
     * Created once and reused by every startAnimations call; cancelAnimations stops whatever it is
     * running.
     */
    private AnimatorSet animatorSet;

    public ViewAnimator(View view, ConfigEntry config) {
        this.view = view;
        this.config = config;
        this.animatorSet = new AnimatorSet();
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
    }

    public void cancelAnimations() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }


    public void startAnimations() {
        List<Animator> animators = new ArrayList<>();
        List<ConfigEntry.Item> children = config.getChildren();
        // With a null or empty item list no animator is built and the set is never started; null
        // items are skipped one by one.
        if (children != null && children.size() > 0) {
            for (ConfigEntry.Item child : children) {
                if (child == null) {
                    continue;
                }
                ObjectAnimator objectAnimator = new ObjectAnimator();
                // Each item's getDelay value becomes the animator's duration, and its getTimestamp
                // value becomes its start delay.
                objectAnimator.setDuration(child.getDelay());
                // Two type values are mapped to other property names; any other type is used
                // unchanged as the property name, so it has to name a property the view can
                // animate.
                if (TextUtils.equals(child.getType(), StringDecryptor.decryptString(new byte[]{}, 29))) {
                    objectAnimator.setPropertyName(StringDecryptor.decryptString(new byte[]{}, 44));
                } else if (TextUtils.equals(child.getType(), NativeDecoder.decodeString(new byte[]{}, 192))) {
                    objectAnimator.setPropertyName(NativeDecoder.decodeString(new byte[]{}, 46));
                } else {
                    objectAnimator.setPropertyName(child.getType());
                }
                objectAnimator.setStartDelay(child.getTimestamp());
                objectAnimator.setTarget(view);

                // One type animates int values and all others animate floats, going from width to
                // height; for example, width 0 and height 1 animate from 0 to 1.
                if (TextUtils.equals(child.getType(), StringDecryptor.decryptString(new byte[]{}, 194))) {
                    objectAnimator.setIntValues((int) child.getWidth(), (int) child.getHeight());
                } else {
                    objectAnimator.setFloatValues(child.getWidth(), child.getHeight());
                }

                // A nonzero config weight overrides every item's ratio as the repeat count; with a
                // weight of 2, each animator repeats twice. The cast drops any fraction, so 2.7
                // becomes 2.
                int weight = (int) config.getWeight();
                if (weight != 0) {
                    objectAnimator.setRepeatCount(weight);
                } else {
                    objectAnimator.setRepeatCount((int) child.getRatio());
                }

                if (TextUtils.equals(child.getType(), NativeDecoder.decodeString(new byte[]{}, 221))) {
                    // For this type, values are blended as packed ARGB colors.
                    objectAnimator.setEvaluator(new ArgbEvaluator());
                }

                // The config text takes precedence over the item url. A match selects repeat mode
                // 2 (REVERSE); anything else selects 1 (RESTART).
                String text = config.getText();
                if (TextUtils.isEmpty(text)) {
                    text = child.getUrl();
                }

                if (TextUtils.equals(text, StringDecryptor.decryptString(new byte[]{}, 253))) {
                    objectAnimator.setRepeatMode(2);
                } else {
                    objectAnimator.setRepeatMode(1);
                }

                // An explicit values array replaces the width-to-height pair set above, always as
                // floats.
                if (child.getValues() != null && child.getValues().length > 0) {
                    objectAnimator.setFloatValues(child.getValues());
                }

                if (TextUtils.equals(child.getType(), NativeDecoder.decodeString(new byte[]{}, 168))) {
                    // Pivot at the bottom center once the view has been laid out
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            float w = view.getWidth() / 2f;
                            getView(ViewAnimator.this).setPivotX(w);
                            float h = view.getHeight();
                            getView(ViewAnimator.this).setPivotY(h);
                        }
                    });

                }

                if (TextUtils.equals(child.getType(), StringDecryptor.decryptString(new byte[]{}, 20))) {
                    // Saves the item's label as the ripple color; if several items match, the last
                    // one wins.
                    rippleColor = child.getLabel();
                }


                // Values that match none of these branches leave the animator's default
                // interpolator in place.
                String interpolator = child.getValue();
                if (interpolator.equals(NativeDecoder.decodeString(new byte[]{}, 241))
                        || interpolator.equals(NativeDecoder.decodeString(new byte[]{}, 185))) {
                    objectAnimator.setInterpolator(new LinearInterpolator());
                } else if (interpolator.equals(NativeDecoder.decodeString(new byte[]{}, 234))) {
                    objectAnimator.setInterpolator(new AccelerateInterpolator());
                } else if (interpolator.equals(StringDecryptor.decryptString(new byte[]{}, 100))) {
                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                } else if (interpolator.equals(NativeDecoder.decodeString(new byte[]{}, 11))) {
                    objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                }


                animators.add(objectAnimator);
            }
            if (config.getTimeout() != 0) {
                // A nonzero timeout replaces the duration of every animator in the set.
                animatorSet.setDuration(config.getTimeout());
            }

            // The config duration acts as the delay before the whole set starts.
            animatorSet.setStartDelay(config.getDuration());

            // One name value plays the animators one after another; any other value starts them
            // together.
            if (TextUtils.equals(config.getName(), NativeDecoder.decodeString(new byte[]{}, 41))) {
                animatorSet.playSequentially(animators);
            } else {
                animatorSet.playTogether(animators);
            }
            animatorSet.start();
        }

    }

    /**
     * Draws nothing while the ripple progress is 0 or no color was recorded. The alpha is fixed at
     * 90 of 255. For example, setCenter(200, 100) gives a center of (100, 50), so a progress of
     * 0.5 draws a circle of radius 50. Any throwable, such as a parent that is not a ViewGroup, is
     * caught so drawing carries on.
     */
    public void drawRipple(Canvas canvas, RippleState state) {
        try {
            if (state.getRipple() == 0f) {
                return;
            }
            if (TextUtils.isEmpty(rippleColor)) {
                return;
            }
            int color = ColorUtils.parseColor(rippleColor);
            ripplePaint.setColor(color);
            ripplePaint.setAlpha(90);
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setClipChildren(true);
            float maxRadius = Math.min(centerX, centerY) * 2 * state.getRipple();
            canvas.drawCircle(centerX, centerY, maxRadius, ripplePaint);
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
    }

    /**
     * Static accessor the posted pivot Runnable uses to reach the target view.
     */
    public static View getView(ViewAnimator animator) {
        return animator.view;
    }

    public void setCenter(int width, int height) {
        // Integer division rounds down, so a width of 201 gives a centerX of 100.
        this.centerX = width / 2;
        this.centerY = height / 2;
    }
}
