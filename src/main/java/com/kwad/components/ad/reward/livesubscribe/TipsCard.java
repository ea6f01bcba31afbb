/*
 * Shows a tips card that, once inflated and bound, plays a three-step timed animation and forwards
 * taps on the card to the reward presenter. initView inflates the stub and finds the title view.
 * bindData writes the merchant live reservation title into that view. startAnimation runs the
 * animation on the root view and reports its end through DismissListener.
 */
package com.kwad.components.ad.reward.livesubscribe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.Task;

public final class TipsCard extends AbstractPageStub implements View.OnClickListener {
  private RewardPresenter rewardPresenter;
  private TextView titleView;

  public TipsCard(RewardPresenter rewardPresenter) {
    this.rewardPresenter = rewardPresenter;
  }

  /**
   * Builds a 3.5 s sequence. For 500 ms it animates a decoder-named property to minus the
   * configured dimension in pixels. For 2500 ms it holds another property at 1.0, which changes
   * nothing and so acts as a pause. For the last 500 ms it animates a third property to 0. It
   * returns null when there is no view.
   */
  private static Animator createTipsAnimator(View view) {
    if (view == null) {
      return null;
    }
    int cardHeight = view
        .getContext()
        .getResources()
        .getDimensionPixelSize(R.dimen.ksad_live_card_tips_animation_y);
    // This curve starts at full speed and eases to a stop. The first and last steps share it,
    // while the middle step keeps the default interpolator.
    Interpolator interpolator = PathInterpolatorCompat.create(0.00f, 0.00f, 0.58f, 1.00f);

    AnimatorSet set = new AnimatorSet();

    ObjectAnimator enter = ObjectAnimator
        .ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 92), -cardHeight)
        .setDuration(500);
    enter.setInterpolator(interpolator);

    ObjectAnimator hold = ObjectAnimator
        .ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 75), 1.0F, 1.0F)
        .setDuration(2500);

    ObjectAnimator exit = ObjectAnimator
        .ofFloat(view, NativeDecoder.decodeString(new byte[]{}, 176), 0.0F)
        .setDuration(500);
    exit.setInterpolator(interpolator);

    set.playSequentially(enter, hold, exit);

    return set;
  }

  public final void startAnimation(final DismissListener dismissListener, long delay) {
    // With no root view there is nothing to animate, so the listener is told at once.
    final Animator animator = createTipsAnimator(rootView);
    if (animator == null) {
      dismissListener.onAnimationFinish();
      return;
    }

    // Android calls onAnimationEnd after onAnimationCancel, so a cancelled run notifies the
    // listener twice.
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        if (dismissListener != null) {
          dismissListener.onAnimationFinish();
        }
      }

      //正常结束
      @Override
      public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (dismissListener != null) {
          dismissListener.onAnimationFinish();
        }
      }
    });

    // The start is posted on the root view after a fixed 500 ms.
    rootView.postDelayed(new Task() {
      @Override
      public final void doTask() {
        animator.start();
      }
    }, 500);
  }

  public final void initView(ViewGroup parent) {
    inflateStub(parent, R.id.ksad_card_tips_view, R.id.ksad_card_tips_root);

    // The title view is looked up only on the first call. rootView is used without a null check,
    // so the stub must inflate.
    if (titleView == null) {
      titleView = (TextView) rootView.findViewById(R.id.ksad_card_tips_title);
    }

    rootView.setOnClickListener(this);
  }

  @Override
  public final ViewGroup getRootView() {
    return rootView;
  }

  @Override
  public final void onClick(View v) {
    if (v.equals(rootView)) {
      // Only taps on the card root reach the presenter, with fixed arguments and the presenter's
      // own context.
      rewardPresenter.handleClick(1, rewardPresenter.mContext, 1, 1);
    }
  }

  @Override
  public final void bindData(CardBindParams params) {
    super.bindData(params);

    AdTemplate adTemplate = params.getAdTemplate();

    if (adTemplate != null) {
      String title = AdMatrixUtils.getMerchantLiveReservationInfo(adTemplate).title;

      // A missing title keeps the existing text. Binding before initView leaves the title unset.
      if (title != null && titleView != null) {
        titleView.setText(title);
      }
    }
  }

  public interface DismissListener {
    void onAnimationFinish();
  }
}
