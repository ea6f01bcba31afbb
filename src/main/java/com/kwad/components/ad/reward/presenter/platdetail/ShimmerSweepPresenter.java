/*
 * Runs a one-time attention animation over the reward video player, started when a progress
 * callback first reports a total duration of at least triggerTimeMs. A pulse scales the play view
 * twice while a translucent overlay fades out. Two wave images then rise from below the screen,
 * and after that a pulse-and-hold stage repeats on the play view. onCreate must run before onBind,
 * because onBind positions the wave views using sizes read in onCreate. Each stage starts the next
 * from an end listener through startOrDeferAnimator, which parks the next animator while playback
 * is paused or unbound; onMediaPlaying resumes it.
 */
package com.kwad.components.ad.reward.presenter.platdetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.presenter.RewardBasePresenter;
import com.kwad.components.core.video.VideoProgressListener;
import com.kwad.sdk.R;
import com.kwad.sdk.common.ui.ScreenUtils2;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.utils.ViewSize;

import app.common.text.StringDecryptor;

public final class ShimmerSweepPresenter extends RewardBasePresenter {

    @Nullable
    private View overlayView;

    /**
     * Cubic-bezier ease-out curve with control points (0,0) and (0.58,1): motion starts fast and
     * settles slowly. The pulse and wave sets share this one instance.
     */
    @Nullable
    private Interpolator interpolator = PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f);

    @Nullable
    private View playView;

    @Nullable
    private View sweepView1;

    @Nullable
    private View sweepView2;

    /**
     * The three chained stages are kept in fields so each end listener can reach the next stage
     * and onUnbind can cancel all of them.
     */
    @Nullable
    private Animator sweepAnimator;
    @Nullable
    private Animator pulseAnimator;
    @Nullable
    private Animator holdAnimator;

    /**
     * Read in onCreate; onBind uses its height for the wave views' bottom margin, and
     * createWaveAnimator uses it for the scale ratios and travel distance.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private ViewSize sweepStartSize;
    @SuppressWarnings("FieldCanBeLocal")
    private ViewSize sweepEndSize;

    /**
     * Length of the first pulse stage, passed to createPulseAnimator.
     */
    private final long pulseDurationMs = 1_600L;
    @SuppressWarnings("FieldCanBeLocal")
    private final long sweepDurationMs = 3_000L;
    private final long holdDurationMs = 5_000L;
    // 播放暂停或解绑时为 true，此时动画延迟启动
    private boolean unbound = false;
    /**
     * Set true as soon as the sweep starts; the pulse end listener checks it so that listener
     * starts the sweep at most once.
     */
    private boolean overlayRemoved = false;
    // 暂停期间待启动的动画
    @Nullable
    private Animator pendingAnimator = null;

    /**
     * Compared against the total duration from progress callbacks, not the position: a 2,500 ms
     * video never triggers the animations, while a 3,000 ms one triggers on its first progress
     * callback.
     */
    private long triggerTimeMs = 3000L;

    private VideoProgressListener mediaPlayListener = new VideoProgressListener() {

        // Progress fires repeatedly, so this guard makes the animations get built and started only
        // once per listener instance.
        private boolean triggered = false;

        @Override
        public final void onMediaPlaying() {
            super.onMediaPlaying();
            unbound = false;
            LogCenter.d(NativeDecoder.decode(new byte[]{}, 175),
                    NativeDecoder.decode(new byte[]{}, 153));
            // Starts the animator parked while paused, unless it is already running. Clearing the
            // field means a later onMediaPlaying call will not start it again.
            if (pendingAnimator != null && !pendingAnimator.isRunning()) {
                pendingAnimator.start();
                pendingAnimator = null;
            }
        }

        @Override
        public final void onMediaPlayStart() {
            super.onMediaPlayStart();
            unbound = false;
            LogCenter.d(StringDecryptor.decrypt(new byte[]{}, 230),
                    NativeDecoder.decode(new byte[]{}, 164));
        }

        @Override
        public final void onMediaPlayPaused() {
            super.onMediaPlayPaused();
            // While paused, any stage that ends is parked in pendingAnimator instead of starting.
            unbound = true;
            LogCenter.d(NativeDecoder.decode(new byte[]{}, 201),
                    NativeDecoder.decode(new byte[]{}, 63));
        }

        @Override
        public final void onMediaPlayProgress(long currentPosition, long totalDuration) {
            super.onMediaPlayProgress(currentPosition, totalDuration);
            if (totalDuration >= triggerTimeMs && !triggered) {
                triggered = true;
                startSweepAnimations();
            }
        }
    };

    /**
     * Builds all three stages first, because the pulse and sweep listeners refer to the later
     * animators. It then wires the chain pulse → sweep → hold → hold … and starts the pulse.
     */
    private void startSweepAnimations() {
        pulseAnimator = createPulseAnimator(playView, pulseDurationMs);
        sweepAnimator = createSweepPairAnimator(sweepView1, sweepView2);
        holdAnimator = createHoldAnimator(playView, pulseDurationMs);

        pulseAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // By this point the pulse has faded the overlay to alpha 0, so it can be removed
                // from the hierarchy.
                removeViewSafely(overlayView);
                overlayView = null;

                if (!overlayRemoved) {
                    startOrDeferAnimator(sweepAnimator);
                }
            }
        });
        sweepAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                overlayRemoved = true;
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The hold stage is started or parked before the wave views are detached; the
                // waves have finished their travel off screen.
                startOrDeferAnimator(holdAnimator);
                removeViewSafely(sweepView1);
                removeViewSafely(sweepView2);
                sweepView1 = null;
                sweepView2 = null;
            }
        });
        holdAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The hold stage restarts itself on every end, so it repeats. When onUnbind
                // cancels it, the end callback only parks it, because unbound is already true.
                startOrDeferAnimator(holdAnimator);
            }
        });
        startOrDeferAnimator(pulseAnimator);
    }

    @Override
    public final void onBind() {
        super.onBind();
        // The listener is registered first so progress callbacks can trigger startSweepAnimations.
        rewardPresenter.playerManager.addListener(mediaPlayListener);

        playView = rewardPresenter.playerManager.getPlayerController().createPlayView(getContext());
        // If the play view is already attached somewhere, no overlay or wave views are created,
        // and those fields stay null.
        if (playView.getParent() != null) {
            return;
        }
        FrameLayout playLayout = (FrameLayout) findViewById(R.id.ksad_reward_play_layout);
        //noinspection ConstantConditions,ConstantConditions
        playLayout.addView(playView, -1, -1);

        // MATCH_PARENT width and WRAP_CONTENT height, anchored at the bottom centre. Both wave
        // views share this one params object.
        FrameLayout.LayoutParams sweepViewLayoutParams = new FrameLayout.LayoutParams(
                -1, -2);
        sweepViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // A negative margin equal to the start height hides each wave just below the bottom edge.
        // For example, a 120 px start height gives bottomMargin −120.
        sweepViewLayoutParams.bottomMargin = -sweepStartSize.getHeight();

        FrameLayout container = (FrameLayout) findViewById(R.id.ksad_root_container);
        overlayView = createOverlayView();
        //noinspection ConstantConditions
        container.addView(overlayView, -1, -1);
        sweepView1 = createSweepView(R.drawable.ksad_image_player_sweep1, container);
        container.addView(sweepView1, sweepViewLayoutParams);
        sweepView2 = createSweepView(R.drawable.ksad_image_player_sweep2, container);
        container.addView(sweepView2, sweepViewLayoutParams);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        initSweepSizes();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        playView = null;
        com.kwad.components.ad.reward.player.PlayerController playerController = rewardPresenter.playerManager.getPlayerController();
        if (playerController != null) {
            playerController.release();
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // unbound is set before cancelling because cancel fires end listeners, which call
        // startOrDeferAnimator. With unbound already true, they park the next stage instead of
        // starting it.
        unbound = true;
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (holdAnimator != null) {
            holdAnimator.cancel();
        }
        rewardPresenter.playerManager.removeListener(mediaPlayListener);
    }

    private void initSweepSizes() {
        int sweepWidthStart;
        int sweepHeightStart;
        // Dimension resources are converted to whole pixels for the current display density.
        sweepWidthStart = getContext().getResources().getDimensionPixelSize(
                R.dimen.ksad_image_player_sweep_wave_width_start);
        sweepHeightStart = getContext().getResources().getDimensionPixelSize(
                R.dimen.ksad_image_player_sweep_wave_height_start);
        sweepStartSize = new ViewSize(sweepWidthStart, sweepHeightStart);

        int sweepWidthEnd;
        int sweepHeightEnd;
        sweepWidthEnd = getContext().getResources().getDimensionPixelSize(
                R.dimen.ksad_image_player_sweep_wave_width_end);
        sweepHeightEnd = getContext().getResources().getDimensionPixelSize(
                R.dimen.ksad_image_player_sweep_wave_height_end);
        sweepEndSize = new ViewSize(sweepWidthEnd, sweepHeightEnd);
    }

    private View createOverlayView() {
        ImageView overlay = new ImageView(getContext());
        overlay.setClickable(false);
        overlay.setFocusable(false);
        overlay.setFocusableInTouchMode(false);
        overlay.setLongClickable(false);

        overlay.setBackgroundColor(Color.parseColor(NativeDecoder.decode(new byte[]{}, 218)));
        // Starts at 0.2, the same value the pulse fade begins from, so the fade has no jump.
        overlay.setAlpha(0.2f);

        return overlay;
    }

    @SuppressWarnings("SameParameterValue")
    private View createSweepView(@DrawableRes int resourceId, ViewGroup sweepLayout) {
        // The container is passed only so the inflated view gets matching layout params;
        // attachToRoot is false because onBind adds the view itself with its own params.
        ImageView sweep = (ImageView) LayoutInflater.from(getContext()).inflate(
                R.layout.ksad_image_player_sweep, sweepLayout, false);
        sweep.setImageDrawable(getContext().getResources().getDrawable(resourceId));
        return sweep;
    }

    /**
     * 呼吸动画
     */
    @SuppressWarnings("SameParameterValue")
    private Animator createPulseAnimator(
            View playView, long duration) {
        // Two swells to 1.106× and back, spread over the whole duration and shaped by the shared
        // interpolator.
        float[] frames = {1f, 1.106f, 1f, 1.106f, 1f};

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(playView,
                StringDecryptor.decrypt(new byte[]{}, 229), frames);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(playView,
                StringDecryptor.decrypt(new byte[]{}, 51), frames);
        AnimatorSet animatorSet = new AnimatorSet();
        // The overlay fade is included only while the overlay exists. After onBind returns early
        // or the overlay has been removed, only the scale runs.
        if (overlayView != null) {
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(overlayView,
                    StringDecryptor.decrypt(new byte[]{}, 78), 0.2f, 0f);
            animatorSet.playTogether(animatorScaleX, animatorScaleY, animatorAlpha);
        } else {
            animatorSet.playTogether(animatorScaleX, animatorScaleY);
        }
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(interpolator);
        return animatorSet;
    }

    /**
     * 上下两波滚动动画
     */
    private Animator createSweepPairAnimator(View sweep1, View sweep2) {
        Animator sweepAnimator1 = createWaveAnimator(sweep1);
        Animator sweepAnimator2 = createWaveAnimator(sweep2);

        // Animates sweep2 toward 1 over 300 ms before its wave begins, so the second wave trails
        // the first by 300 ms.
        Animator show2 = ObjectAnimator.ofFloat(sweep2, NativeDecoder.decode(new byte[]{}, 236), 1f);
        show2.setDuration(300L);


        AnimatorSet animator2 = new AnimatorSet();
        animator2.playSequentially(show2, sweepAnimator2);

        AnimatorSet sweepPairAnimator = new AnimatorSet();
        // sweep1's wave starts immediately, alongside the delayed sequence for sweep2.
        sweepPairAnimator.playTogether(sweepAnimator1, animator2);

        return sweepPairAnimator;
    }

    /**
     * 单个滚动画动画
     */
    private Animator createWaveAnimator(View sweepWaves) {
        // Reads the sizes lazily if onCreate has not populated them.
        if (sweepStartSize == null || sweepEndSize == null) {
            initSweepSizes();
        }
        int screenHeight = ScreenUtils2.getScreenHeight(getContext());
        // The travel distance is the screen height plus the average wave height. For example, a
        // 1,920 px screen with 100 px start and 200 px end heights gives sweepHeight 150 and a
        // translation of −2,070, taking the wave past the top.
        int sweepHeight = (sweepEndSize.getHeight() + sweepStartSize.getHeight()) / 2;
        ObjectAnimator translation = ObjectAnimator.ofFloat(sweepWaves,
                NativeDecoder.decode(new byte[]{}, 89),
                -(screenHeight + sweepHeight));

        // Scale factors grow the wave from its start size to its end size. For example, a 200 px
        // start width and a 400 px end width give widthRatio 2.
        float widthRatio = sweepEndSize.getWidthValue() / sweepStartSize.getWidthValue();
        float heightRatio = sweepEndSize.getHeightValue() / sweepStartSize.getHeightValue();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(sweepWaves,
                NativeDecoder.decode(new byte[]{}, 93), 1f, widthRatio);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(sweepWaves,
                StringDecryptor.decrypt(new byte[]{}, 241), 1f, heightRatio);

        // The wave fades only slightly, to 0.8 alpha, while rising.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(sweepWaves,
                StringDecryptor.decrypt(new byte[]{}, 240), 1f, 0.8f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(sweepDurationMs);
        animatorSet.playTogether(scaleX, scaleY, translation, alpha);
        animatorSet.setInterpolator(interpolator);

        return animatorSet;
    }

    /**
     * 停顿动画
     */
    @SuppressWarnings("SameParameterValue")
    private Animator createHoldAnimator(View playView, long offset) {
        // The pulse is fixed at 1,600 ms.
        Animator pulse = createPulseAnimator(playView, 1_600L);

        Animator holdAnimator = ObjectAnimator.ofFloat(playView,
                StringDecryptor.decrypt(new byte[]{}, 211), 1f);
        holdAnimator.setDuration(holdDurationMs);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(pulse, holdAnimator);
        // setDuration on an AnimatorSet is applied to every child, so the pulse step and the hold
        // step each run 1,600 ms.
        animatorSet.setDuration(1_600L);

        return animatorSet;
    }

    private static void removeViewSafely(View view) {
        try {
            // Detaches the view only when it is non-null and has a parent. Any Throwable from the
            // removal is logged and not rethrown.
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } catch (Throwable e) {
            LogCenter.printStackTraceOnly(e);
        }
    }

    private void startOrDeferAnimator(@NonNull Animator animator) {
        // Only one animator can be parked at a time, so a later deferral replaces an earlier one.
        if (unbound) {
            pendingAnimator = animator;
        } else {
            animator.start();
        }
    }
}
