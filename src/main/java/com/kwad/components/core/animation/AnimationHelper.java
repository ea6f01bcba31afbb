/*
 * Builds ready-to-start Android animators for one view: a multi-step shake, a height change, a
 * vertical slide, a fade and a single float tween. None is started here; the caller starts or
 * cancels the animator it gets back. The shake and float animators drive a view property named by
 * a decoded string. The height, slide and fade animators are ValueAnimators whose listeners write
 * each frame's value into the view themselves.
 */
package com.kwad.components.core.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public final class AnimationHelper {

    /**
     * playSequentially starts each of the six steps only when the previous one ends. After a fixed
     * first step, the values run from 0 to amplitude, to minus amplitude, back to amplitude, to
     * minus amplitude again and finally to 0, and each step starts where the last one stopped.
     * Worked example: with duration 100, the whole set lasts 300 + 100 + 200 + 200 + 200 + 100 =
     * 1100 ms.
     */
    public static Animator createShakeAnimator(View view,
                                               @Nullable Interpolator interpolator,
                                               long duration, float amplitude) {
        AnimatorSet animatorSet = new AnimatorSet();
        // A null interpolator falls back to this cubic Bezier curve; either way it is set only on
        // the second and fourth swings.
        Interpolator currentInterpolator = (interpolator == null)
                ? PathInterpolatorCompat.create(0.22F, 0.59F, 0.36F, 1F) : interpolator;
        // The start and end values are both 1, so this step changes nothing and only holds for 300
        // ms before the swings begin.
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{},
                158), new float[]{1f, 1f});
        showAnimator.setDuration(300L);
        ObjectAnimator shakeTranslateXAnimator1 = ObjectAnimator.ofFloat(view,
                StringDecryptor.decryptString(new byte[]{}, 27), new float[]{0f, amplitude})
                .setDuration(duration);
        ObjectAnimator shakeTranslateXAnimator2 = (ObjectAnimator) ObjectAnimator.ofFloat(view,
                StringDecryptor.decryptString(new byte[]{}, 247), new float[]{amplitude, -amplitude})
                .setDuration(2 * duration);
        shakeTranslateXAnimator2.setInterpolator(currentInterpolator);
        ObjectAnimator shakeTranslateXAnimator3 = ObjectAnimator.ofFloat(view,
                StringDecryptor.decryptString(new byte[]{}, 141), new float[]{-amplitude, amplitude})
                .setDuration(2 * duration);
        ObjectAnimator shakeTranslateXAnimator4 = (ObjectAnimator) ObjectAnimator.ofFloat(view,
                StringDecryptor.decryptString(new byte[]{}, 45), new float[]{amplitude, -amplitude})
                .setDuration(2 * duration);
        shakeTranslateXAnimator4.setInterpolator(currentInterpolator);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 34),
                new float[]{-amplitude, 0F}).setDuration(duration);
        animatorSet.playSequentially(showAnimator, shakeTranslateXAnimator1, shakeTranslateXAnimator2,
                shakeTranslateXAnimator3, shakeTranslateXAnimator4, hideAnimator);
        return animatorSet;
    }

    /**
     * 高度变换动画
     */
    public static ValueAnimator createHeightAnimator(View view, int fromHeight, int toHeight) {
        // The height is applied as soon as this factory is called, before the animator starts.
        // setHeight reads the current layout params, so the view must already have them.
        setHeight(view, fromHeight);
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animator2) {
                        updateHeight(view, (Integer) animator2.getAnimatedValue());
                    }
                }
        );
        // End and cancel both snap the height to toHeight, so a cancelled animation still leaves
        // the final size. The framework also calls onAnimationEnd after a cancel.
        animator.addListener(
                new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animator2) {
                        setHeight(view, toHeight);
                    }

                    public void onAnimationCancel(Animator animator2) {
                        setHeight(view, toHeight);
                    }
                }
        );
        return animator;
    }

    /**
     * 平移动画
     */
    public static ValueAnimator createTranslationYAnimator(View view, int fromY, int toY) {
        // This is the inherited ValueAnimator factory with no target, and the listener copies each
        // value into translationY. No duration is set, so the animator default applies. The view
        // keeps its current offset until the first frame.
        ValueAnimator animator = ObjectAnimator.ofInt(new int[]{fromY, toY});
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) animation.getAnimatedValue();
                        view.setTranslationY(value);
                    }
                }
        );
        return animator;
    }

    /**
     * 渐显渐隐动画
     */
    public static ValueAnimator createAlphaAnimator(View view, boolean show) {
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(
                show ? 0.0F : 1.0F,
                show ? 1.0F : 0.0F);
        alphaAnim.setInterpolator(PathInterpolatorCompat.create(0.45f, 0.0f, 0.6f, 1f));
        alphaAnim.setDuration(300L);
        alphaAnim.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        view.setAlpha(value);
                    }
                }
        );
        // A fade-in makes the view VISIBLE at alpha 0 when it starts, so it never flashes at full
        // opacity. A fade-out sets GONE at the end, and this also happens after a cancel because
        // onAnimationEnd follows it.
        alphaAnim.addListener(
                new AnimatorListenerAdapter() {
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (show) {
                            view.setAlpha(0.0F);
                            view.setVisibility(View.VISIBLE);
                        }
                    }

                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!show) {
                            view.setAlpha(0.0F);
                            view.setVisibility(View.GONE);
                        }
                    }
                }
        );
        return alphaAnim;
    }

    /**
     * Passing the params back through setLayoutParams is what requests a new layout; changing
     * params.height alone would not.
     */
    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void updateHeight(View view, int height) {
        setHeight(view, height);
    }

    public static Animator createFloatAnimator(View view, @Nullable Interpolator interpolator,
                                               float from, float to) {
        // A null view gives null instead of an animator, so callers must check the result.
        if (view == null) {
            return null;
        }

        // The tween always lasts 300 ms and uses this fixed curve, moving from from to to.
        Interpolator currentInterpolator = PathInterpolatorCompat.create(0F, 0F, 0.58F, 1F);
        ObjectAnimator floatAnimator = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{},
                200), new float[]{from, to});
        floatAnimator.setDuration(300L);
        floatAnimator.setInterpolator(currentInterpolator);
        return floatAnimator;
    }
}
