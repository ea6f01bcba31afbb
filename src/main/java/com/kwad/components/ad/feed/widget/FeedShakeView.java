/*
 * Plays a one-shot overlay animation in three stages. First the background and icon grow in from a
 * scaled start size and appear, then the icon shakes three times, and finally both fade and are
 * hidden. `playAnimation` cancels any running sequence and builds a new one in a task posted on
 * the icon, so the children's measured sizes can be read. If a child is missing or unmeasured,
 * nothing plays and the caller's listener gets `onAnimationEnd(null)` at once. The click callback
 * from `setOnViewEventListener` is attached to each child as its show animation starts.
 */
package com.kwad.components.ad.feed.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.R;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.widget.ViewClickDetector;

public final class FeedShakeView extends FrameLayout {

    /**
     * The sequence last started by `playAnimation`, kept so the next call can cancel it; null when
     * the children had no size.
     */
    @Nullable
    private Animator currentAnimator;
    private View bgView;
    /**
     * Handed to a new `ViewClickDetector` for each child when its show animation starts; null
     * until `setOnViewEventListener` is called.
     */
    private com.kwad.sdk.widget.ViewClickCallback viewEventListener;
    private ImageView iconView;

    public FeedShakeView(@NonNull Context context) {
        this(context, null);
    }


    private FeedShakeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    private FeedShakeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        init(context);
    }


    private Animator createSequence() {
        // Pivots and start scales are computed from the children's sizes, so a child whose width
        // plus height is zero gives null instead of a sequence.
        if (bgView == null || iconView == null
                || bgView.getWidth() + bgView.getHeight() == 0
                || iconView.getWidth() + iconView.getHeight() == 0) {
            return null;
        }
        Animator scaleAnimator = createScaleAnimator();
        Animator shakeAnimator = createPulseAnimator(iconView, 100L, 16f);
        Animator fadeOut = createFadeOutAnimator();
        final AnimatorSet animatorSet = new AnimatorSet();
        // Each stage starts only after the previous one ends: grow in, then shake, then fade out.
        animatorSet.playSequentially(scaleAnimator, shakeAnimator, fadeOut);
        return animatorSet;
    }


    private Animator createScaleAnimator() {
        // The start sizes are 128 dp for the background and 71.11 dp for the icon, converted to
        // pixels; the 500 ms set here is applied to both children, which play together.
        Animator bgAnimator = createShowAnimator(bgView,
                com.kwad.sdk.common.ui.ScreenUtils2.dip2px(getContext(), 128f));
        Animator icAnimator = createShowAnimator(iconView,
                com.kwad.sdk.common.ui.ScreenUtils2.dip2px(getContext(), 71.11f));
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500L);
        animatorSet.playTogether(bgAnimator, icAnimator);
        return animatorSet;
    }


    private Animator createFadeOutAnimator() {
        final Animator bgAnimator = createFadeOut(bgView);
        final Animator icAnimator = createFadeOut(iconView);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500L);
        animatorSet.playTogether(bgAnimator, icAnimator);
        return animatorSet;
    }

    private Animator createFadeOut(final View view) {
        if (view == null) {
            return null;
        }
        // Runs the property named by the decoded string from 1 to 0. On end the view is set to
        // `GONE`, so the finished overlay takes no space and gets no touches.
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(view, StringDecryptor.decryptString(new byte[]{}, 168), 1.0f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator);
        animatorSet.setDuration(500L);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(GONE);
            }
        });
        return animatorSet;
    }


    private Animator createShowAnimator(final View view, int endWidth) {
        if (view == null) {
            return null;
        }
        // Pivots at the centre, so the scale change grows or shrinks around the middle of the
        // view.
        view.setPivotX(view.getWidth() / 2.f);
        view.setPivotY(view.getHeight() / 2.f);
        float scaleMin = Math.min(view.getHeight(), view.getWidth());
        // Both axes start from the same scale, based on the shorter side
        float scaleX = endWidth / scaleMin;
        // Example: 128 dp at density 2 is 256 px; for a 200×100 px view the shorter side is 100,
        // so both axes start at 2.56 and settle at 1.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 157), scaleX, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 31), scaleX, 1f);
        // A third property, named by the decoded string, goes from 0 to 1 at the same time as the
        // two scales.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, StringDecryptor.decryptString(new byte[]{}, 70), 0, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.setDuration(500L);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // On start the view is made visible and clickable and gets a new click detector
                // bound to the current listener; this happens again on every play.
                view.setVisibility(VISIBLE);
                view.setClickable(true);
                new ViewClickDetector(view, viewEventListener);

            }
        });
        return animatorSet;
    }

    @MainThread
    public void playAnimation(AnimatorListenerAdapter runnable) {
        // Cancelling first keeps two sequences from driving the same views at once.
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        // Creation is posted so that `createSequence` reads measured sizes. The caller's listener
        // is notified whether or not an animation is built.
        iconView.post(new Task() {
            @Override
            public void doTask() {
                currentAnimator = createSequence();
                if (currentAnimator != null) {
                    currentAnimator.addListener(runnable);
                    currentAnimator.start();
                } else {
                    // The listener receives null as the animator here, so it must not rely on its
                    // argument.
                    runnable.onAnimationEnd(null);
                }
            }
        });
    }

    // Plays three shake animations on the view one after another
    private Animator createPulseAnimator(final View view, long duration, float finalRadius) {
        if (view == null) {
            return null;
        }
        // A cubic Bézier easing with control points (0.22, 0.59) and (0.36, 1), shared by all
        // three shakes.
        final Interpolator interpolator = androidx.core.view.animation.PathInterpolatorCompat.create(0.22f, 0.59f, 0.36f, 1f);
        // The pivot is moved to the icon's bottom-right corner; the sizes come from `view`, which
        // is the icon when called from `createSequence`.
        iconView.setPivotX(view.getWidth());
        iconView.setPivotY(view.getHeight());

        // All three shakes get the same arguments, 100 and 16f, plus the shared interpolator.
        Animator leftShake = com.kwad.components.core.animation.AnimationHelper.createShakeAnimator(view, interpolator, 100, 16f);
        Animator bottomShake = com.kwad.components.core.animation.AnimationHelper.createShakeAnimator(view, interpolator, 100, 16f);
        Animator rightShake = com.kwad.components.core.animation.AnimationHelper.createShakeAnimator(view, interpolator, 100, 16f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(leftShake, bottomShake, rightShake);
        return animatorSet;
    }

    private void init(final Context context) {
        // The layout is inflated into this frame, and the frame itself is not clickable; clicks
        // are taken only on the children once they are shown.
        com.kwad.sdk.resource.ThemeHelper.inflate(context, R.layout.ksad_feed_shake, this);
        setClickable(false);
        bgView = findViewById(R.id.ksad_feed_shake_bg);
        iconView = findViewById(R.id.ksad_feed_shake_icon);
    }


    /**
     * Set this before `playAnimation`: a listener set later reaches only detectors created by
     * later show animations.
     */
    public void setOnViewEventListener(com.kwad.sdk.widget.ViewClickCallback listener) {
        viewEventListener = listener;
    }

}
