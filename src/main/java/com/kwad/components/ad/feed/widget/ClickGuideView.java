/*
 * Plays a repeating tap hint in which a hand image presses down, two circles grow and fade, and
 * then the hand lifts. startAnimations builds every animation and starts the press. The press's
 * end listener starts both circle animations and the release together. The release's end listener
 * advances a shared counter and restarts the press while the counter is below five.
 */
package com.kwad.components.ad.feed.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.R;
import com.kwad.sdk.common.ui.ScreenUtils2;
import com.kwad.sdk.resource.ThemeHelper;

import app.common.text.StringDecryptor;

public final class ClickGuideView extends FrameLayout {
    private Animator handPressAnim, handReleaseAnim;
    private Animation insideCircleAnim, outsideCircleAnim;
    private ImageView handView, insideCircleView, outsideCircleView;
    /**
     * Counts finished release animations; only the release end listener reads or changes it.
     */
    private int count = 0;

    public ClickGuideView(@NonNull Context context) {
        this(context, null);
    }

    private ClickGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    private ClickGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        initView(context);
    }

    /**
     * Keeps the hand and both circle views from the inflated layout; the animation builders later
     * run on these references.
     */
    private void initView(Context context) {
        ThemeHelper.inflate(context, R.layout.ksad_promote_ad_click, this);
        insideCircleView = findViewById(R.id.ksad_inside_circle);
        outsideCircleView = findViewById(R.id.ksad_outside_circle);
        handView = findViewById(R.id.ksad_hand);
    }

    /**
     * Builds a 200 ms fade from startAlpha to 0, combined with a scale about the view's own center
     * (pivot type 1 at 0.5). The scale is targetSize divided by a 10 dp base, so with the sizes
     * from initAnimations the inner circle reaches about 3.4 times and the outer about 5 times.
     * The listener shows the view at the start and makes it invisible at the end, so it keeps its
     * layout space.
     */
    private Animation createFadeScaleAnimation(View view, float startAlpha, int targetSize) {
        float baseSize = ScreenUtils2.dip2px(getContext(), 10.0f);
        float scale = targetSize / baseSize;
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale, 1, 0.5f, 1, 0.5f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(200L);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
                view.setVisibility(0);
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                view.setVisibility(4);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
        return animationSet;
    }

    /**
     * Animates the hand for 250 ms on three properties named by decoded strings, all played
     * together: one goes from 0 to -10 and two go from 0 to minus 9.5 dp converted to pixels.
     */
    private Animator createHandPressAnimator(View view) {
        ObjectAnimator firstPropertyAnimator = ObjectAnimator.ofFloat(view, NativeDecoder.decode(new byte[]{}, 181), new float[]{0.0f, -10.0f});
        ObjectAnimator secondPropertyAnimator = ObjectAnimator.ofFloat(view, StringDecryptor.decrypt(new byte[]{}, 119), new float[]{0.0f, -ScreenUtils2.dip2px(getContext(), 9.5f)});
        ObjectAnimator thirdPropertyAnimator = ObjectAnimator.ofFloat(view, StringDecryptor.decrypt(new byte[]{}, 209), new float[]{0.0f, -ScreenUtils2.dip2px(getContext(), 9.5f)});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(250);
        animatorSet.playTogether(firstPropertyAnimator, secondPropertyAnimator, thirdPropertyAnimator);
        return animatorSet;
    }

    /**
     * Runs the same value ranges backward over 250 ms, returning the hand to 0 on all three
     * properties.
     */
    private Animator createHandReleaseAnimator(View view) {
        ObjectAnimator firstPropertyAnimator = ObjectAnimator.ofFloat(view, StringDecryptor.decrypt(new byte[]{}, 210), new float[]{-10.0f, 0.0f});
        ObjectAnimator secondPropertyAnimator = ObjectAnimator.ofFloat(view, StringDecryptor.decrypt(new byte[]{}, 49), new float[]{-ScreenUtils2.dip2px(getContext(), 9.5f), 0.0f});
        ObjectAnimator thirdPropertyAnimator = ObjectAnimator.ofFloat(view, NativeDecoder.decode(new byte[]{}, 114), new float[]{-ScreenUtils2.dip2px(getContext(), 9.5f), 0.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(250);
        animatorSet.playTogether(firstPropertyAnimator, secondPropertyAnimator, thirdPropertyAnimator);
        return animatorSet;
    }

    /**
     * Creates fresh animation objects and listeners on each call, and the listeners refer to one
     * another's fields, so this must finish before anything starts.
     */
    private void initAnimations() {
        handPressAnim = createHandPressAnimator(handView);
        handReleaseAnim = createHandReleaseAnimator(handView);
        insideCircleAnim = createFadeScaleAnimation(insideCircleView, 0.45f, ScreenUtils2.dip2px(getContext(), 34.0f));
        outsideCircleAnim = createFadeScaleAnimation(outsideCircleView, 0.5f, ScreenUtils2.dip2px(getContext(), 50.0f));

        handPressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                // The circles start together with the release, so their 200 ms fade ends before
                // the 250 ms lift does.
                insideCircleView.startAnimation(insideCircleAnim);
                outsideCircleView.startAnimation(outsideCircleAnim);
                handReleaseAnim.start();
            }
        });

        // Repeat the press/release cycle until it has run five times.
        handReleaseAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                int i = count + 1;
                count = i;
                if (i < 5) {
                    handPressAnim.start();
                }
            }
        });
    }

    /**
     * After the first press, the listeners drive the rest of the cycle.
     */
    public final void startAnimations() {
        initAnimations();
        handPressAnim.start();
    }

    /**
     * The fields stay null until startAnimations has run, so each one is checked and only existing
     * animations are cancelled.
     */
    public final void cancelAnimations() {
        if (handPressAnim != null) {
            handPressAnim.cancel();
        }
        if (handReleaseAnim != null) {
            handReleaseAnim.cancel();
        }
        if (insideCircleAnim != null) {
            insideCircleAnim.cancel();
        }
        if (outsideCircleAnim != null) {
            outsideCircleAnim.cancel();
        }
    }
}
