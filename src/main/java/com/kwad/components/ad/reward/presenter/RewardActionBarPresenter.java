/*
 * Drives the reward page's action bar and the optional merchant live-reservation cards. onBind
 * takes the shared action bar control from the reward presenter and subscribes to playback
 * progress. Depending on the ad template, it also builds a weak tips card and a live subscribe
 * card in the root container. The first progress tick runs the show step: with a tips card, the
 * bar becomes visible when the card's animation ends; without one, the control is set invisible.
 * When the control later reports the bar shown, the live subscribe card starts its animations, and
 * onUnbind removes both listeners.
 */
package com.kwad.components.ad.reward.presenter;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.livesubscribe.CardBindParams;
import com.kwad.components.ad.reward.livesubscribe.LiveSubscribeCard;
import com.kwad.components.ad.reward.livesubscribe.TipsCard;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.ActionBarShowListener;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.LogoMarginHelper;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.core.video.VideoProgressListener;
import com.kwad.components.core.widget.KsLogoView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.mvp.AdPresenter;

public final class RewardActionBarPresenter extends RewardBasePresenter implements ActionBarShowListener {
    private RewardActionBarControl actionBarControl;
    /**
     * Only ever set to true, and only in delayShowActionBar, so the show step runs at most once
     * per presenter instance, even across rebinds.
     */
    private boolean actionBarShown = false;
    private KsLogoView logoView;
    @Nullable
    private LiveSubscribeCard liveSubscribePresenter;
    /**
     * Called on every playback progress tick; because of actionBarShown, only the first tick has
     * any effect.
     */
    private VideoProgressListener mediaPlayListener = new VideoProgressListener() {
        @Override
        public final void onMediaPlayProgress(long current, long total) {
            super.onMediaPlayProgress(current, total);
            RewardActionBarPresenter.triggerShowActionBar(RewardActionBarPresenter.this);
        }
    };
    @Nullable
    private TipsCard weakCardPresenter;

    /**
     * Static accessor so the anonymous progress listener can reach the private show step of the
     * outer instance.
     */
    public static void triggerShowActionBar(RewardActionBarPresenter rewardActionBarPresenter) {
        rewardActionBarPresenter.delayShowActionBar();
    }

    /**
     * Static accessor used by the anonymous tips card listener to reach the control once the
     * animation completes.
     */
    public static RewardActionBarControl getActionBarControl(RewardActionBarPresenter rewardActionBarPresenter) {
        return rewardActionBarPresenter.actionBarControl;
    }

    /**
     * Sets the flag even on the path with no tips card, so the bar's visibility is decided exactly
     * once, on the first tick after binding.
     */
    private void delayShowActionBar() {
        if (!this.actionBarShown) {
            TipsCard tipsCard = this.weakCardPresenter;
            if (tipsCard == null) {
                this.actionBarControl.setVisible(false);
            } else {
                // the action bar appears once the weak card animation has finished
                tipsCard.startAnimation(new TipsCard.DismissListener() {
                    @Override
                    public final void onAnimationFinish() {
                        RewardActionBarPresenter.getActionBarControl(RewardActionBarPresenter.this).setVisible(true);
                    }
                }, 500L);
            }
            this.actionBarShown = true;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.logoView = (KsLogoView) findViewById(R.id.ksad_ad_label_play_bar);
    }

    @Override
    public final void onBind() {
        super.onBind();
        this.actionBarControl = this.rewardPresenter.actionBarControl;
        this.rewardPresenter.playerManager.addListener(this.mediaPlayListener);
        AdTemplate adTemplate = ((AdPresenter) this.rewardPresenter).mAdTemplate;
        // The merchant live-reservation info decides whether a weak card appears, and the reward
        // presenter is told the same flag so other parts can react to it.
        boolean z = AdMatrixUtils.getMerchantLiveReservationInfo(adTemplate).displayWeakCard;
        this.rewardPresenter.setWeakCard(z);
        if (z) {
            // The tips card is created only on the first bind and reused afterwards; its view and
            // data are re-bound on every bind.
            if (this.weakCardPresenter == null) {
                this.weakCardPresenter = new TipsCard(this.rewardPresenter);
            }
            this.weakCardPresenter.initView((AdBaseFrameLayout) findViewById(R.id.ksad_root_container));
            this.weakCardPresenter.bindData(CardBindParams.create(adTemplate));
        }
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        if (AdInfoHelper.isMerchantLiveReservation(adTemplate)) {
            if (this.liveSubscribePresenter == null) {
                this.liveSubscribePresenter = new LiveSubscribeCard(this.rewardPresenter);
            }
            this.liveSubscribePresenter.inflateView(this.rewardPresenter.mRootContainer);
            this.liveSubscribePresenter.bindData(CardBindParams.create(adTemplate));
            // Moves the logo up to leave room for the live subscribe card; done only in this
            // branch, so other templates keep the default margin.
            LogoMarginHelper.applyLogoMargin(getContext(), adInfo, this.logoView, R.dimen.ksad_live_subscribe_card_logo_margin_bottom, false);
        }
        // Registered after both cards are set up, so onActionBarShown finds the live subscribe
        // card already bound.
        this.rewardPresenter.actionBarControl.addListener(this);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Removes exactly the two listeners added in onBind, so a detached presenter gets neither
        // progress ticks nor action bar events.
        this.rewardPresenter.playerManager.removeListener(this.mediaPlayListener);
        this.rewardPresenter.actionBarControl.removeListener(this);
        LiveSubscribeCard liveSubscribeCard = this.liveSubscribePresenter;
        if (liveSubscribeCard != null) {
            liveSubscribeCard.onUnbind();
        }
    }

    /**
     * With no live-reservation template, liveSubscribePresenter stays null and this callback does
     * nothing.
     */
    @Override
    public final void onActionBarShown(RewardActionBarControl.ShowActionBarResult showActionBarResult, View view) {
        LiveSubscribeCard liveSubscribeCard = this.liveSubscribePresenter;
        if (liveSubscribeCard != null) {
            liveSubscribeCard.startAnimations();
        }
    }
}
