/*
 * Runs the standard reward video page. It builds the view for the ad's logo value and layout type,
 * hides the layout's top and bottom areas, and refreshes the countdown and skip text on each
 * updateCountdownText call. Close and skip are always allowed, but the countdown is only drawn
 * when AdSwitchConfig allows preload. The remaining seconds are written to the shared
 * CountdownState and, for source type 7, sent to the engine as well.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.countdown;

import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.appinfo.CountdownState;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardEndCardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.res.ResourceFactory;
import com.bytedance.sdk.openadsdk.util.AdVideoChecker;

import app.common.text.StringDecryptor;

public class RewardVideoPage extends BaseRewardPage {
    public RewardVideoPage(TTBaseVideoActivity activity, AdInfo3 adInfo) {
        super(activity, adInfo);
    }

    @Override
    public boolean isTimerEnabled() {
        return true;
    }

    @Override
    public boolean isCloseAllowed() {
        return true;
    }

    @Override
    public boolean isSkipAllowed() {
        return true;
    }

    @Override
    public void updateCountdownText() {
        super.updateCountdownText();

        // Without preload permission only the base update runs, and no countdown is shown.
        if (!AdSwitchConfig.isPreloadAllowed(adInfo)) {
            return;
        }
        activity.setCountdownVisibility(View.VISIBLE);
        int elapsed = getElapsedSeconds();
        int duration = getDurationSeconds();

        String countdownSuffix = "";
        // Once elapsed passes the duration or the page is finished, the remaining count becomes 0.
        // The skip text becomes a fixed label in portrait and an empty one in landscape, and the
        // close button is refreshed.
        if (elapsed > duration || finished) {
            CountdownState.remainingSeconds = 0;

            topBar.updateSkipText(isPortrait, isPortrait ? NativeDecoder.decodeString(new byte[]{}, 14) : countdownSuffix, null, true, true);
            activity.refreshCloseButton();
            if (engine != null && getSourceType() == 7) {
                engine.updateStatus(NativeDecoder.decodeString(new byte[]{}, 199), elapsed, 0, false);
            }
            return;
        }

        // The total count goes to CountdownState and setRewardCount, while the partial count is
        // what is shown and sent to the engine.
        int seconds = getCountdownSeconds(true);
        int diff = getCountdownSeconds(false);
        CountdownState.remainingSeconds = seconds;

        // Skip turns on after the configured skip seconds or when the activity already shows skip;
        // with 5 skip seconds it turns on at 6 elapsed.
        final boolean skipEnabled = (elapsed > timeConfig.getSkipSeconds() || activity.isSkipShown());
        topBar.updateSkipText(isPortrait, diff + NativeDecoder.decodeString(new byte[]{}, 169) + (isPortrait ? StringDecryptor.decryptString(new byte[]{}, 72) : countdownSuffix), null, skipEnabled, skipEnabled);
        setRewardCount(seconds);

        if (engine != null && getSourceType() == 7) {
            engine.updateStatus(String.valueOf(diff), elapsed, 0, false);
        }
    }

    @Override
    public int getRewardType() {
        return RewardVideoPage.getRewardTypeFor(adInfo);
    }


    @Override
    public boolean isCountdownEnabled() {
        return true;
    }

    @Override
    public boolean isVideoPlayable() {
        // A ready engine decides whether the video is playable; when it is not ready, playback is
        // allowed.
        if (engine.isReady()) {
            return engine.getState();
        }
        return true;
    }

    @Override
    public View createView() {
        View rewardView;
        // Layout type 2 and all other values use separate view sets; in each, logo 3 and logo 33
        // get their own views, and any other logo gets the default.
        if (layoutType == 2) {
            int landscapeLogo = adInfo.getLogo();
            switch (landscapeLogo) {
                case 3:
                    rewardView = ResourceFactory.createWideView(activity);
                    break;
                case 33:
                    rewardView = ResourceFactory.createBadgeView(activity);
                    break;
                default:
                    rewardView = ResourceFactory.createCompactView(activity);
                    break;
            }
        } else {
            int portraitLogo = adInfo.getLogo();
            switch (portraitLogo) {
                case 3:
                    rewardView = ResourceFactory.createStandardView(activity);
                    break;
                case 33:
                    rewardView = ResourceFactory.createTallView(activity);
                    break;
                default:
                    rewardView = ResourceFactory.createDefaultView(activity);
                    break;
            }
        }
        return rewardView;
    }

    @Override
    public RewardLayout createLayout(boolean paused) {
        // Kept in rewardLayout as well as returned, so that bindLayout can hide its top and bottom
        // areas.
        rewardLayout = new RewardEndCardLayout(activity, adInfo, paused);
        return rewardLayout;
    }

    @Override
    public void bindLayout() {
        rewardLayout.setTopVisibility(View.GONE);
        rewardLayout.setBottomVisibility(View.GONE);
        topBar.setSoundEnabled(AdVideoChecker.isVideo(adInfo));
        topBar.setShowDislike(adInfo.isDownloading());
    }

    public static boolean isValidSlot(AdInfo3 adInfo) {
        // Null and playable ads are rejected; any other ad qualifies.
        if (adInfo == null) {
            return false;
        }
        return !AdInfo3.isPlayableAd(adInfo);
    }

    public static int getRewardTypeFor(AdInfo3 adInfo) {
        // Always 3, whatever the ad.
        return 3;
    }
}
