/*
 * Shows one call button on the reward end screen and routes taps on it through the shared ad click
 * action. onCreate looks up both buttons, and later steps depend on that lookup. onVisible fills
 * and shows the button for the current orientation and logs that it was shown, unless playback has
 * ended. A tap goes to AdClickAction, whose callback logs the click and then notifies the
 * presenter's ad click handler. onUnbind hides both buttons. The ad template, report data and
 * touch container are read from the shared rewardPresenter.
 */
package com.kwad.components.ad.reward.presenter.end;

import android.view.View;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.presenter.RewardBasePresenter;
import com.kwad.components.ad.reward.report.RewardReporter;
import com.kwad.components.core.click.action.AdClickAction;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.info.AdInfoTextHelper;
import com.kwad.sdk.mvp.AdPresenter;

import app.common.text.StringDecryptor;

public final class EndCallPresenter extends RewardBasePresenter implements View.OnClickListener, SkipText {
    private TextView leftCallButton;
    private TextView rightCallButton;

    /**
     * Static bridges let the anonymous callback in onClick reach the private reportCallClick and
     * notifyAdClick.
     */
    public static void handleCallClick(EndCallPresenter endCallPresenter) {
        endCallPresenter.reportCallClick();
    }

    public static void handleAdClick(EndCallPresenter endCallPresenter) {
        endCallPresenter.notifyAdClick();
    }

    private void reportCallButtonShow() {
        RewardPresenter rewardPresenter = this.rewardPresenter;
        AdLogReporter.reportAction(rewardPresenter.mAdTemplate, 17, rewardPresenter.mReportExtData);
    }

    /**
     * An orientation value of 1 shows the left button and hides the right one, and any other value
     * does the reverse, so just one button is visible. The click listener is attached only to the
     * visible button. The show action is logged on every call.
     */
    private void updateCallButtons() {
        String buttonText = AdInfoTextHelper.getCallButtonText(((AdPresenter)this.rewardPresenter).mAdTemplate);
        if (rewardPresenter.mScreenOrientation == 1) {
            rightCallButton.setVisibility(8);
            leftCallButton.setText(buttonText);
            leftCallButton.setVisibility(0);
            leftCallButton.setOnClickListener(this);
        } else {
            leftCallButton.setVisibility(8);
            rightCallButton.setText(buttonText);
            rightCallButton.setVisibility(0);
            rightCallButton.setOnClickListener(this);
        }
        reportCallButtonShow();
    }

    /**
     * The click log carries the touch coordinates taken from the root container, landing page type
     * 39 and the presenter's extra report data.
     */
    private void reportCallClick() {
        AdLogParamsBuilder logParams = new AdLogParamsBuilder()
            .setLocation(rewardPresenter.mRootContainer.getTouchCoords())
            .setLandingPageType(39);
        RewardReporter.reportClick(((AdPresenter)this.rewardPresenter).mAdTemplate,
                StringDecryptor.decryptString(new byte[]{}, 93),
                NativeDecoder.decodeString(new byte[]{}, 180),
                logParams, rewardPresenter.mReportExtData);
    }

    private void notifyAdClick() {
        rewardPresenter.adClickHandler.onAdClick();
    }

    @Override
    public final void onBind() {
        super.onBind();
    }

    @Override
    public final void onVisible() {
        // When playback has ended, nothing is shown and no show action is logged.
        if (rewardPresenter.playEnded) {
            return;
        }
        updateCallButtons();
    }

    @Override
    public final void onClick(View v) {
        // Only the two call buttons are handled. The callback logs the click first and then
        // notifies the ad click handler.
        if (v == leftCallButton || v == rightCallButton) {
            AdClickAction.handleClick(new AdClickAction.Builder(v.getContext())
                    .setAdTemplate(((AdPresenter)this.rewardPresenter).mAdTemplate)
                    .setApkDownloadHelper(rewardPresenter.mApkDownloadHelper)
                    .setCanSkip(false)
                    .setStyle(1)
                    .setCallback(new AdClickAction.ClickCallback() {
                @Override
                public final void onAdClicked() {
                    EndCallPresenter.handleCallClick(EndCallPresenter.this);
                    EndCallPresenter.handleAdClick(EndCallPresenter.this);
                }
            }));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // onVisible, onClick and onUnbind dereference these fields, so onCreate must run before
        // them.
        leftCallButton = (TextView)findViewById(R.id.ksad_end_left_call_btn);
        rightCallButton = (TextView)findViewById(R.id.ksad_end_right_call_btn);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Both buttons are hidden so that a later bind starts with neither one visible.
        leftCallButton.setVisibility(8);
        rightCallButton.setVisibility(8);
    }
}
