/*
 * Fades in the end-screen close button after a configurable delay and decides what a tap on it
 * does. onBind reads a flag from the ad info into closeEnabled. Unless playback has ended,
 * onVisible runs the show runnable at once when showCloseDelay is 0, or posts it to the UI thread
 * after that delay. The show step keeps the button hidden when the reward is verified and
 * closeEnabled is true. A tap either dismisses the pendant or leaves the reward page. onUnbind
 * hides the button and cancels any pending show.
 */
package com.kwad.components.ad.reward.presenter.end;

import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.presenter.RewardBasePresenter;
import com.kwad.components.ad.reward.presenter.RewardPlayController;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.ExceptionUtils;

import app.common.text.StringDecryptor;

public final class EndClosePresenter extends RewardBasePresenter implements View.OnClickListener, SkipText {
    private View closeButton;
    private boolean closeEnabled;
    /**
     * A delayed post can fire while the activity is finishing or is gone, so the show step is
     * skipped in that case.
     */
    private final Runnable showCloseRunnable = new Runnable() {
        @Override
        public final void run() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                EndClosePresenter.handleShowClose(EndClosePresenter.this);
            }
        }
    };

    public static void handleShowClose(EndClosePresenter endClosePresenter) {
        endClosePresenter.showCloseButton();
    }

    /**
     * The current state is logged first. Example: rewardVerified is true and closeEnabled is
     * false, so the button is made visible at alpha 0 and animated to alpha 1 over 500 ms.
     */
    private void showCloseButton() {
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 72),
                new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 236))
                        .append(rewardPresenter.rewardVerified)
                        .append(NativeDecoder.decodeString(new byte[]{}, 138))
                        .append(closeEnabled).toString());
        if (rewardPresenter.rewardVerified && closeEnabled) {
            return;
        }
        closeButton.setVisibility(0);
        closeButton.setAlpha(0.0f);
        closeButton.animate().alpha(1.0f).setDuration(500L).start();
    }

    @Override
    public final void onBind() {
        super.onBind();
        // The flag is refreshed on each bind and read later by showCloseButton.
        closeEnabled = AdMatrixUtils.isTagHidden(AdTemplateHelper.getAdInfo(((AdPresenter) this.rewardPresenter).mAdTemplate));
    }

    @Override
    public final void onVisible() {
        RewardPresenter rewardPresenter = this.rewardPresenter;
        if (rewardPresenter.playEnded) {
            return;
        }
        long delay = rewardPresenter.showCloseDelay;
        // A delay of 0 shows the button synchronously on the calling thread instead of posting it.
        if (delay == 0) {
            showCloseRunnable.run();
        } else {
            ExceptionUtils.runOnUiThreadDelay(showCloseRunnable, delay);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            // A null source, or any source not listed below, falls through to leaving the reward
            // page.
            PlayableSource source = rewardPresenter.getPlayableSource();
            // 由浮层或操作栏打开时，只收起浮层
            if (source != null && (
                    source.equals(PlayableSource.PENDANT_CLICK_NOT_AUTO)
                    || source.equals(PlayableSource.PENDANT_CLICK_AUTO)
                    || source.equals(PlayableSource.PENDANT_AUTO)
                    || source.equals(PlayableSource.ACTIONBAR_CLICK))
            ) {
                RewardManager.getInstance().dismissPendant();
                return;
            }
            RewardPlayController.onRewardPageLeave(rewardPresenter);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        closeButton = findViewById(R.id.ksad_end_close_btn);
        // The listener is attached once in onCreate and stays on the button across bind and
        // unbind.
        closeButton.setOnClickListener(this);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        closeButton.setVisibility(8);
        // Removing the runnable stops a show that is still pending from firing after unbind.
        ExceptionUtils.removeUiThreadRunnable(showCloseRunnable);
    }
}
