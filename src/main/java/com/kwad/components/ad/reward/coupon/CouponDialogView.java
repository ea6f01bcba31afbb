/*
 * Builds and animates the coupon card shown inside the dialog. The constructor inflates the layout
 * and finds its child views. bindRewardInfo takes the first coupon of the ad's product info and
 * fills the texts. On a posted task it then scales the card in over 300 ms, reports action 169,
 * and fades the background over a duration from RewardDelays. After that same delay it plays a
 * dismiss animation that shrinks and fades the card, optionally moving it toward targetLocation,
 * and then calls onCloseClick. The action button triggers onActionClick, and CouponData turns a
 * CouponInfo into display texts.
 */
package com.kwad.components.ad.reward.coupon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.kwad.components.ad.reward.config.RewardDelays;
import com.kwad.components.ad.reward.livesubscribe.BaseLiveDialog;
import com.kwad.components.ad.reward.livesubscribe.CardBindParams;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.display.utils.ScreenUtils2;
import com.kwad.sdk.resource.ThemeHelper;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public final class CouponDialogView extends BaseLiveDialog implements View.OnClickListener {
  /**
   * Inflated with attachToRoot false, so the parent only supplies layout params; getRootView hands
   * this view to the fragment.
   */
  private final ViewGroup rootView;
  private View cardView;
  private ImageView bgView;
  private TextView titleView;
  private TextView contentView;
  private TextView descView;
  private Button actionButton;
  @Nullable
  private CouponDialogListener listener;
  /**
   * Expected as at least two values, x then y; shorter or null arrays disable the fly-to-target
   * movement.
   */
  private int[] targetLocation;

  public CouponDialogView(Context context, @Nullable ViewGroup parent, @Nullable int[] location) {
    targetLocation = location;
    rootView = (ViewGroup) ThemeHelper.inflate(context, R.layout.ksad_reward_coupon_dialog, parent, false);
    bindViews(rootView);
  }

  private void bindViews(ViewGroup rootView) {
    cardView = rootView.findViewById(R.id.ksad_coupon_dialog_card);
    bgView = rootView.findViewById(R.id.ksad_coupon_dialog_bg);
    titleView = rootView.findViewById(R.id.ksad_coupon_dialog_title);
    contentView = rootView.findViewById(R.id.ksad_coupon_dialog_content);
    descView = rootView.findViewById(R.id.ksad_coupon_dialog_desc);
    actionButton = rootView.findViewById(R.id.ksad_coupon_dialog_btn_action);
    // Only the action button gets this listener; the card closes only through the timed dismiss.
    actionButton.setOnClickListener(this);
  }

  @Override
  public final ViewGroup getRootView() {
    return rootView;
  }

  public final void setListener(@Nullable CouponDialogListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onClick(View view) {
    // The equals check keeps other views from firing the action even if they are wired to this
    // listener later.
    if (view.equals(actionButton) && listener != null) {
      listener.onActionClick();
    }
  }

  @Override
  public final void bindRewardInfo(final CardBindParams params) {
    super.bindRewardInfo(params);
    // Null when the ad has no coupon; bindCoupon then leaves the inflated texts as they are, yet
    // the animations below still run.
    CouponData couponData = CouponData.fromTemplate(params.getAdTemplate());
    bindCoupon(couponData);
    // One value drives both the background fade length and the delay before dismissal, so the
    // dismiss begins as the fade ends.
    final long delayMs = RewardDelays.getCouponDisplayDuration();
    // Posting waits until the root view is attached and laid out, so the card has a size to scale
    // and a location to read later.
    rootView.post(new Task() {
      @Override
      public void doTask() {
        final Animator entranceAnimator = createEntranceAnimator(CouponDialogView.this, getCardView(CouponDialogView.this));
        entranceAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Detaching the listener keeps this end handler from firing again if the animator is
            // restarted.
            entranceAnimator.removeListener(this);
            // Reports action code 169 for the template only once the card has fully scaled in.
            AdLogReporter.reportAction(params.getAdTemplate(), 169, null);
            // Fade the background out while the card stays visible, then dismiss it
            createFadeOutForView(CouponDialogView.this, getBgView(CouponDialogView.this), delayMs).start();
            // The dismiss runs delayMs after the entrance ends, independently of the fade
            // animator.
            ExceptionUtils.postDelayed(new Runnable() {
              @Override
              public void run() {
                triggerDismiss(CouponDialogView.this);
              }
            }, null, delayMs);
          }
        });
        entranceAnimator.start();
      }
    });
  }

  private void bindCoupon(CouponData couponData) {
    if (couponData == null) {
      return;
    }
    if (titleView != null) {
      titleView.setText(couponData.getTitle());
    }
    if (contentView != null) {
      // buildValueText adds a prefix and gives its first character a smaller size.
      contentView.setText(couponData.buildValueText(rootView.getContext()));
    }
    if (descView != null) {
      descView.setText(couponData.getBaseText());
    }
    if (actionButton != null) {
      actionButton.setText(couponData.getActionText());
    }
  }

  /**
   * Forwards to createFadeOutAnimator; the dialogView argument is not read.
   */
  private static Animator createFadeOutForView(CouponDialogView dialogView, ImageView bgView, long hj) {
    return createFadeOutAnimator(bgView, hj);
  }

  private static ImageView getBgView(CouponDialogView dialogView) {
    return dialogView.bgView;
  }

  /**
   * Forwards to the single-argument overload with the given card view.
   */
  private static Animator createEntranceAnimator(CouponDialogView dialogView, View cardView) {
    return createEntranceAnimator(cardView);
  }

  private static View getCardView(CouponDialogView dialogView) {
    return dialogView.cardView;
  }

  private static Animator createFadeOutAnimator(ImageView bgView, long hj) {
    // Starting from the current alpha means the fade continues from wherever the background is,
    // instead of jumping back to fully opaque.
    final float curAlpha = bgView.getAlpha();
    ObjectAnimator animator = ObjectAnimator.ofFloat(bgView, StringDecryptor.decryptString(new byte[]{}, 102), curAlpha, 0f);
    animator.setDuration(hj);
    return animator;
  }

  private static void triggerDismiss(CouponDialogView dialogView) {
    dialogView.playDismissAnimation();
  }

  private static Animator createEntranceAnimator(View card) {
    // Both properties are named by decoded strings and run together from 0 to 1, so the card grows
    // from nothing to full size.
    ObjectAnimator scaleXanimator = ObjectAnimator.ofFloat(card, NativeDecoder.decodeString(new byte[]{}, 139), 0f, 1f);
    ObjectAnimator scaleYanimator = ObjectAnimator.ofFloat(card, StringDecryptor.decryptString(new byte[]{}, 68), 0f, 1f);
    AnimatorSet animatorSet = new AnimatorSet();
    // The set's 300 ms is applied to both child animators.
    animatorSet.setDuration(300L);
    animatorSet.playTogether(scaleXanimator, scaleYanimator);
    return animatorSet;
  }

  private void playDismissAnimation() {
    // The animator is built at dismiss time, so the card's location is read after the entrance has
    // finished.
    final Animator dismissAnimator = createDismissAnimator(cardView);
    dismissAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dismissAnimator.removeListener(this);
        // With no listener the card ends hidden, but nothing closes the dialog.
        if (getListener(CouponDialogView.this) != null) {
          getListener(CouponDialogView.this).onCloseClick();
        }
      }
    });
    dismissAnimator.start();
  }

  private static CouponDialogListener getListener(CouponDialogView dialogView) {
    return dialogView.listener;
  }

  private Animator createDismissAnimator(View card) {
    // Control points (0.89, 0.02) and (0.72, 1.0) give a curve that starts slowly and speeds up
    // toward the end.
    Interpolator dismissInterpolator = PathInterpolatorCompat.create(0.89f, 0.02f, 0.72f, 1.0f);
    ObjectAnimator scaleXanimator = ObjectAnimator.ofFloat(card, StringDecryptor.decryptString(new byte[]{}, 36), 1f, 0f);
    ObjectAnimator scaleYanimator = ObjectAnimator.ofFloat(card, StringDecryptor.decryptString(new byte[]{}, 47), 1f, 0f);
    scaleXanimator.setInterpolator(dismissInterpolator);
    scaleYanimator.setInterpolator(dismissInterpolator);
    ObjectAnimator translateXAnimator = null;
    ObjectAnimator translateYAnimator = null;
    // Move the card towards the target location when one is given
    if (targetLocation != null && targetLocation.length >= 2) {
      // A null location from ScreenUtils2 skips the translation even when a target is given.
      int[] cardLocation = ScreenUtils2.getViewLocation(card);
      if (cardLocation != null) {
        Interpolator translateInterpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.83f, 1.0f);
        // Each offset is target minus the card's position. For example, a target of (900, 100) and
        // a card at (200, 600) move the card by 700 in x and -500 in y, animating from the current
        // value to that offset.
        translateXAnimator = ObjectAnimator.ofFloat(card, StringDecryptor.decryptString(new byte[]{}, 184), targetLocation[0] - cardLocation[0]);
        translateYAnimator = ObjectAnimator.ofFloat(card, StringDecryptor.decryptString(new byte[]{}, 21), targetLocation[1] - cardLocation[1]);
        translateXAnimator.setInterpolator(translateInterpolator);
        translateYAnimator.setInterpolator(translateInterpolator);
      }
    }
    // Holds the value at 1 and then drops it to 0, played one after the other, so the card keeps
    // its value for a while before vanishing.
    ObjectAnimator stayAnimator = ObjectAnimator.ofFloat(card, StringDecryptor.decryptString(new byte[]{}, 83), 1.0f, 1.0f);
    stayAnimator.setDuration(200L);
    ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(card, StringDecryptor.decryptString(new byte[]{}, 61), 1f, 0f);
    hideAnimator.setDuration(200L);
    AnimatorSet stayHideAnimatorSet = new AnimatorSet();
    stayHideAnimatorSet.playSequentially(stayAnimator, hideAnimator);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(500L);
    // The two translations are created together, so checking one tells whether both exist.
    if (translateXAnimator != null) {
      animatorSet.playTogether(scaleXanimator, scaleYanimator, stayHideAnimatorSet, translateXAnimator, translateYAnimator);
    } else {
      animatorSet.playTogether(scaleXanimator, scaleYanimator, stayHideAnimatorSet);
    }
    return animatorSet;
  }

  public interface CouponDialogListener {
    void onActionClick();

    void onCloseClick();
  }

  /**
   * Holds the display texts of one coupon; any of them may be null when the CouponInfo field is.
   */
  public static final class CouponData {
    @Nullable
    private CharSequence title;
    @Nullable
    private CharSequence baseText;
    @Nullable
    private CharSequence actionText;
    @Nullable
    private CharSequence displayValue;

    private CouponData(@NonNull CouponInfo couponInfo) {
      title = couponInfo.displayTitle;
      displayValue = couponInfo.displayValue;
      // An empty base gives an empty baseText; otherwise the base is put into a decoded format
      // string.
      if (!TextUtils.isEmpty(couponInfo.displayBase)) {
        final String baseString = NativeDecoder.decodeString(new byte[]{}, 9);
        baseText = String.format(baseString, couponInfo.displayBase);
      } else {
        baseText = "";
      }
      actionText = couponInfo.displayActionWords;
    }

    @Nullable
    private static CouponData fromCouponInfo(CouponInfo couponInfo) {
      if (couponInfo == null) {
        return null;
      }
      return new CouponData(couponInfo);
    }

    public final CharSequence buildValueText(Context context) {
      Resources resources = context.getResources();
      int prefixTextSize = resources.getDimensionPixelSize(R.dimen.ksad_coupon_dialog_value_prefix_text_size);
      AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(prefixTextSize);
      StringBuilder valueText = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 168));
      // A null displayValue is appended as the text null.
      valueText.append((Object) displayValue);
      SpannableString spannable = new SpannableString(valueText.toString());
      // Only the prefix character gets the smaller size
      spannable.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      return spannable;
    }

    @Nullable
    public final CharSequence getTitle() {
      return title;
    }

    @Nullable
    public final CharSequence getBaseText() {
      return baseText;
    }

    @Nullable
    public final CharSequence getActionText() {
      return actionText;
    }

    @Nullable
    public static CouponData fromTemplate(AdTemplate adTemplate) {
      // Only the first coupon is used; missing product info or an empty or null list gives null.
      AdProductInfo adProductInfo = AdInfoHelper.getAdProductInfo(AdTemplateHelper.getAdInfo(adTemplate));
      if (adProductInfo != null && adProductInfo.couponList != null && adProductInfo.couponList.size() > 0) {
        return fromCouponInfo(adProductInfo.couponList.get(0));
      }
      return null;
    }
  }

}
