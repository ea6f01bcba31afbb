/*
 * Builds and drives the top bar shown over a reward video activity. bindAd must run first: it
 * stores the ad and its callback, looks up the views, replaces the placeholder proxy with a
 * concrete top layout chosen from the ad's style, builds three listener objects and selects the
 * default one. The remaining public methods mostly forward to that top layout or to the tip and
 * banner views, and do nothing (or return false or null) while the target view is absent, either
 * before bindAd or when the lookup found nothing.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.playback;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.top.DefaultTopLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.top.EndCardTopLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.top.PlayableTopLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.top.RewardBrowserMixTopLayoutImpl;
import com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayoutImpl;
import com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayoutListener;
import com.bytedance.sdk.openadsdk.core.component.reward.view.ugen.UgenBanner;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdStyleConfig;
import com.bytedance.sdk.openadsdk.core.interaction.AdInteractionCallback;
import com.bytedance.sdk.openadsdk.widget.TopProxyLayout;

public class RewardTopBarController {

  private final TTBaseVideoActivity activity;

  /**
   * Set by bindAd; replaceTopLayout reads adInfo to choose and bind the layout, and showBanner
   * passes both fields on.
   */
  private AdInfo3 adInfo;
  private AdInteractionCallback adStatus;

  /**
   * Stays null until replaceTopLayout runs, which is why every forwarding method checks it first.
   */
  private TopLayout topLayout;
  private TextView tipView;
  private UgenBanner ugenBanner;

  /**
   * Built once per bindAd, each holding this controller; switchLayout decides which one the top
   * layout reports to.
   */
  private DefaultTopLayout defaultLayout;
  private PlayableTopLayout playableLayout;
  private EndCardTopLayout endCardLayout;

  public RewardTopBarController(TTBaseVideoActivity activity) {
    this.activity = activity;
  }

  /**
   * The proxy is swapped only when found; tipView and ugenBanner may stay null, in which case
   * showTip, showBanner and releaseBanner return early.
   */
  private void findViews() {
    TopProxyLayout topProxyLayout = (TopProxyLayout) activity.findViewById(2114387727);
    if (topProxyLayout != null) {
      replaceTopLayout(topProxyLayout);
    }
    tipView = activity.findViewById(2114387807);
    ugenBanner = activity.findViewById(2114387907);
  }

  public void setShowSound(boolean showSound) {
    if (topLayout != null) {
      topLayout.setShowSound(showSound);
    }
  }

  public void setDislikeLeft(boolean dislikeLeft) {
    if (topLayout != null) {
      topLayout.setDislikeLeft(dislikeLeft);
    }
  }

  public void setSoundMute(boolean mute) {
    if (topLayout != null) {
      topLayout.setSoundMute(mute);
    }
  }

  public void setShowDislike(boolean showDislike) {
    if (topLayout != null) {
      topLayout.setShowDislike(showDislike);
    }
  }

  public void setShowAgain(boolean showAgain) {
    if (topLayout != null) {
      topLayout.setShowAgain(showAgain);
    }
  }

  public void setShowBack(boolean showBack) {
    if (topLayout != null) {
      topLayout.setShowBack(showBack);
    }
  }

  public void bindAd(AdInfo3 adInfo, RewardVideoManager listener,
      boolean closePreventable, AdInteractionCallback adStatus) {
    // adInfo must be assigned before findViews, because replaceTopLayout reads it to pick and bind
    // the layout class.
    this.adInfo = adInfo;
    this.adStatus = adStatus;

    findViews();

    // The listeners must exist before switchLayout(1), or the default selection would pass a null
    // listener.
    this.defaultLayout = new DefaultTopLayout(activity, adInfo, listener,
        this, closePreventable);
    this.playableLayout = new PlayableTopLayout(activity, adInfo, listener,
        this, closePreventable);
    this.endCardLayout = new EndCardTopLayout(activity, adInfo, listener,
        this, closePreventable);

    switchLayout(1);
  }

  public boolean isSkipOrCloseVisible() {
    if (this.topLayout != null) {
      return this.topLayout.getSkipOrCloseVisible();
    }
    return false;
  }

  public void reset() {
    if (this.topLayout != null) {
      this.topLayout.reset();
    }
  }

  public View getCloseButton() {
    if (topLayout != null) {
      return topLayout.getCloseButton();
    }
    return null;
  }

  public void showTopLayout() {
    if (topLayout != null) {
      topLayout.show();
    }
  }

  public void releaseBanner() {
    if (ugenBanner == null) {
      return;
    }
    ugenBanner.release();
  }

  public void showBanner() {
    if (ugenBanner == null) {
      return;
    }
    ugenBanner.show(adInfo, adStatus);
  }

  public void showTip(String tip) {
    if (this.tipView == null) {
      return;
    }
    this.tipView.setText(tip);
    this.tipView.setVisibility(View.VISIBLE);
    // Each call schedules its own hide 3000 ms later; the runnable reaches tipView through the
    // static accessor.
    this.tipView.postDelayed(new Runnable() {
      @Override
      public void run() {
        getTipView(RewardTopBarController.this).setVisibility(View.GONE);
      }
    }, 3000);
  }

  public static TextView getTipView(RewardTopBarController controller) {
    return controller.tipView;
  }

  // Replaces the placeholder proxy view with the concrete top bar layout.
  public void replaceTopLayout(TopProxyLayout topProxyLayout) {
    TopLayout topLayout;
    FrameLayout frameLayout;
    // When isModeThreeWithLabel is true the mixed browser layout is used, otherwise TopLayoutImpl;
    // either object is kept under both its view type and its TopLayout type.
    if (AdStyleConfig.isModeThreeWithLabel(adInfo)) {
      RewardBrowserMixTopLayoutImpl topLayoutImpl =
          new RewardBrowserMixTopLayoutImpl(topProxyLayout.getContext()).bind(adInfo);
      frameLayout = topLayoutImpl;
      topLayout = topLayoutImpl;
    } else {
      TopLayoutImpl topLayoutImpl =
          new TopLayoutImpl(topProxyLayout.getContext()).bind(adInfo);
      frameLayout = topLayoutImpl;
      topLayout = topLayoutImpl;
    }
    if (frameLayout != null) {
      this.topLayout = topLayout;
    } else {
      Logger2.log(NativeDecoder.decode(new byte[]{}, 70),
          NativeDecoder.decode(new byte[]{}, 194));
    }
    // Without a ViewGroup parent the new layout is still stored in topLayout but never added to
    // the view tree.
    ViewParent parent = topProxyLayout.getParent();
    if (parent instanceof ViewGroup) {
      swapView(topProxyLayout, frameLayout, (ViewGroup) parent);
    }
  }

  private void swapView(TopProxyLayout from, View to, ViewGroup parent) {
    // The index is read before removal so the new view takes the same slot: a proxy at index 2
    // among 3 children is removed and the replacement inserted at 2, keeping sibling order. The
    // layout params read afterwards still belong to the removed proxy, so the replacement inherits
    // its sizing.
    int index = parent.indexOfChild(from);
    parent.removeViewInLayout(from);
    ViewGroup.LayoutParams layoutParams = from.getLayoutParams();
    if (layoutParams != null) {
      parent.addView(to, index, layoutParams);
    } else {
      parent.addView(to, index);
    }
  }

  public void setTopVisible(boolean visible) {
    if (topLayout != null) {
      topLayout.setVisible(visible);
    }
  }

  public void setEndCard(boolean showDownLoad, String title, String rating,
      boolean showDislike, boolean dislikeLeft) {
    if (topLayout != null) {
      this.topLayout.setEndCard(showDownLoad, title, rating, showDislike, dislikeLeft);
    }
  }

  public void updateTopLayout() {
    if (this.topLayout != null) {
      this.topLayout.update();
    }
  }

  /**
   * 1 selects the default listener, 2 the end card one and 4 the playable one; any other value,
   * such as 0 or 3, falls back to the default.
   */
  public void switchLayout(int cardType) {
    switch (cardType) {
      case 1:
        setListener(this.defaultLayout);
        break;
      case 2:
        setListener(this.endCardLayout);
        break;
      case 4:
        setListener(this.playableLayout);
        break;
      default:
        setListener(this.defaultLayout);
        break;
    }
  }

  /**
   * Does nothing without a top layout; before bindAd the listener fields are still null.
   */
  public void setListener(TopLayoutListener layoutListener) {
    if (topLayout != null) {
      topLayout.setListener(layoutListener);
    }
  }

  public void setPlayAgainText(String text) {
    if (topLayout != null) {
      topLayout.setPlayAgainEntranceText(text);
    }
  }

}
