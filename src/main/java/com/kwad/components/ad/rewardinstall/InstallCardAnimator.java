/*
 * Runs a repeating swap between two install buttons on a card: one fades out while the other grows
 * in, holds, then the reverse, and the whole sequence replays after a pause. startAnimation reads
 * the container's measured size, builds the sequence once, and attaches an end listener that hands
 * a restart runnable to ExceptionUtils.postDelayed with a 1600 ms delay. cancelAnimation, also
 * reached through stop, cancels the set and removes any posted restart, while markCancelled only
 * sets the flag the end listener checks. The animator, pending runnable and cancelled flag are the
 * state these calls share.
 */
package com.kwad.components.ad.rewardinstall;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.widget.tailframe.appbar.SimpleAnimatorListener;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.utils.ExceptionUtils;


/**
 * 管理安装卡片按钮的循环切换动画
 */
public final class InstallCardAnimator {

    private View rootView;
    private View installContainer;
    private Button installStartButton;
    private Button installActionButton;

    /**
     * Built on the first startAnimation call that sees a non-zero container size, then reused by
     * later calls.
     */
    @Nullable
    private Animator animator;

    /**
     * Restarts the same animator set; created on the first end and cleared by cancelAnimation, so
     * the next end after a cancel creates a new one.
     */
    private Runnable pendingRunnable;
    /**
     * Read by the loop listener to decide whether to queue another round; set by cancelAnimation
     * and markCancelled, cleared at the end of startAnimation.
     */
    private boolean cancelled = false;

    public InstallCardAnimator(View rootView) {
        this.rootView = rootView;
        initView();
    }

    /**
     * Fades the view from fully opaque to transparent over the given time, with an ease-out curve.
     */
    private static Animator createAlphaAnimator(View view, long duration) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 72),
            1.0f, 0.0f);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setInterpolator(PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f));
        return alphaAnimator;
    }

    /**
     * Plays five steps in order: start button fades (200 ms), action button grows (200 ms), hold
     * (1600 ms), action button fades (200 ms), start button grows (200 ms), about 2400 ms per
     * round.
     */
    private static Animator buildButtonAnimation(View startBtn, View actionBtn, int width, int height, long delay,
                                                 long duration) {
        Animator inStartAnimator = createAlphaAnimator(startBtn, 200L);
        Animator inActionAnimator = createSizeAnimator(actionBtn, width, height, 200L);
        inActionAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the action button has grown, the start button gets full alpha back but a
                // 0x0 size, so it stays hidden until its grow step at the end.
                startBtn.setAlpha(1.0f);
                ViewGroup.LayoutParams params = startBtn.getLayoutParams();
                if (params != null) {
                    params.width = 0;
                    params.height = 0;
                    startBtn.setLayoutParams(params);
                }
            }
        });
        // Start and end values are both 1.0, so nothing visibly changes; this only keeps the
        // action button on screen for 1600 ms.
        Animator delayAnimator = ObjectAnimator.ofFloat(actionBtn, NativeDecoder.decode(new byte[]{}, 221),
            1.0f, 1.0f);
        delayAnimator.setDuration(1600L);
        Animator outActionAnimator = createAlphaAnimator(actionBtn, 200L);
        Animator outStartAnimator = createSizeAnimator(startBtn, width, height, 200L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(inStartAnimator, inActionAnimator, delayAnimator,
            outActionAnimator, outStartAnimator);
        return animatorSet;
    }

    /**
     * 创建宽高缩放的动画，同时等比例缩放文字大小
     *
     * @param view      动画作用的 view
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     * @param duration  动画时长
     * @return 宽高缩放动画
     */
    private static Animator createSizeAnimator(final View view, final float maxWidth, final float maxHeight,
                                               long duration) {
        // Width follows height by this ratio: for a 300x100 container the ratio is 3, so an
        // animated height of 50 gives width 150 and half the full text size.
        final float ratio = maxWidth / maxHeight;
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, maxHeight);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f));
        final float textSize = view.getResources().getDimension(R.dimen.ksad_reward_apk_info_card_actionbar_text_size);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                float width = value * ratio;
                // Skips the text scaling when the height is zero, avoiding a division by zero.
                if (maxHeight != 0) {
                    float curTextSize = (value / maxHeight) * textSize;
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, curTextSize);
                    }
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    // Sizes are truncated to whole pixels, so 49.7 becomes 49.
                    params.height = (int) value;
                    params.width = (int) width;
                    view.setLayoutParams(params);
                }
            }
        });
        return valueAnimator;
    }

    private void initView() {
        installActionButton = rootView.findViewById(R.id.ksad_reward_apk_info_install_action);
        installStartButton = rootView.findViewById(R.id.ksad_reward_apk_info_install_start);
        installContainer = rootView.findViewById(R.id.ksad_reward_apk_info_install_container);
    }

    /**
     * 开始播放动画，包含去重判断
     */
    public final void startAnimation() {
        LogCenter.debug(NativeDecoder.decode(new byte[]{}, 43), NativeDecoder.decodeString(new byte[]{}, 232));
        // A zero size means the container has not been laid out yet, so the call does nothing and
        // must be repeated after layout.
        int height = installContainer.getHeight();
        int width = installContainer.getWidth();
        if (height == 0 || width == 0) {
            return;
        }
        if (animator == null) {
            animator = buildButtonAnimation(installStartButton, installActionButton, width, height, 1600L, 200L);
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 已请求取消时，不再排队下一轮动画
                    if (cancelled) {
                        return;
                    }
                    if (pendingRunnable == null) {
                        pendingRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Replays the same set; the previous round ended with the start
                                // button at full size, so the next round begins by fading it out.
                                animation.start();
                            }
                        };
                    }
                    ExceptionUtils.postDelayed(pendingRunnable, null, 1600L);
                }
            });
        }
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 121),
            NativeDecoder.decodeString(new byte[]{}, 4) + animator.isStarted());
        // Calling again while a round is running does not restart it.
        if (!animator.isStarted()) {
            LogCenter.debug(NativeDecoder.decode(new byte[]{}, 151), NativeDecoder.decode(new byte[]{}, 9));
            animator.start();
        }
        // Cleared after starting, so an earlier cancel or markCancelled does not stop the new
        // loop.
        cancelled = false;
    }

    /**
     * 停止播放动画
     */
    public final void stop() {
        cancelAnimation();
    }

    /**
     * 取消动画
     */
    public final void cancelAnimation() {
        if (animator != null) {
            // Cancelling a started set also calls its end listener, which can post the restart
            // before the flag below is set; the removal of pendingRunnable further down undoes
            // that.
            animator.cancel();
            animator.removeAllListeners();
            cancelled = true;
        }
        if (pendingRunnable != null) {
            ExceptionUtils.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    /**
     * 标记取消
     */
    public final void markCancelled() {
        // Lets the current round finish but stops the next one from being queued; a running set or
        // an already posted restart is left alone.
        cancelled = true;
    }
}
