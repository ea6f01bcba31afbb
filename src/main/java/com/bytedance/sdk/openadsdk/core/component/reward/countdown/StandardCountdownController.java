/*
 * Default reward-page controller: isEligible returns true for any ad, and it allows close, skip,
 * mute and the end card. Each countdown tick updates the top bar and publishes the remaining
 * seconds to a static CountdownState field. The tick stops early when AdSwitchConfig does not
 * allow preload.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.countdown;

import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.config.TemplateConfig2;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;

import app.common.text.StringDecryptor;

public class StandardCountdownController extends BaseRewardPage {

	public StandardCountdownController(TTBaseVideoActivity activity, AdInfo3 adInfo) {
		super(activity, adInfo);
	}

	public static boolean isEligible(AdInfo3 adInfo) {
		return true;
	}

	@Override
	public boolean isCloseAllowed() {
		return true;
	}

	@Override
	public boolean isSkipAllowed() {
		return isMuteAllowed();
	}

	@Override
	public boolean isMuteAllowed() {
		return true;
	}

	@Override
	public boolean isEndCardSupported() {
		return true;
	}

	@Override
	public void handleBackPress() {
		super.handleBackPress();
		// The back press is reported after the base class has handled it.
		reportBackPress();
	}

	@Override
	public int getRewardType() {
		return getRewardTypeFor(adInfo);
	}

	@Override
	public void updateCountdownText() {
		if (!AdSwitchConfig.isPreloadAllowed(adInfo)) {
			return;
		}
		// canSkip and canMute are opposites read from one switch, so at most one of the skip label
		// and the skip-time flag is active.
		boolean canSkip = !AdSwitchConfig.isSwitchOn();
		boolean canMute = AdSwitchConfig.isSwitchOn();
		activity.updateSkipState(0);

		// While time remains and the page is not finished, the value with playback is published
		// and passed to showEndCard2, while the value without playback is the one displayed.
		if (getElapsedSeconds() <= getDurationSeconds() && !finished) {
			int remaining = getCountdownSeconds(true);
			int displayTime = getCountdownSeconds(false);
			com.bytedance.sdk.openadsdk.core.appinfo.CountdownState.remainingSeconds = remaining;

			// su unlocks once elapsed seconds pass the configured threshold or the activity grants
			// a free skip.
			boolean su = getElapsedSeconds() > AdConfigUtils.getSkipThreshold() || activity.isFreeSkip();
			boolean showEndCardSkip = canSkip && su;
			boolean showEndCardSkipTime = canMute && su;

			topBar.updateSkipText(isPortrait, displayTime + StringDecryptor.decrypt(new byte[] {}, 254) + (isPortrait ? NativeDecoder.decode(new byte[] {}, 113) : ""), showEndCardSkip ? NativeDecoder.decode(new byte[] {}, 241) : "", showEndCardSkipTime, su);

			showEndCard2(remaining);
		} else {
			// Once time is up, 0 is published and onVideoCountdownFinished fires on every further
			// tick.
			com.bytedance.sdk.openadsdk.core.appinfo.CountdownState.remainingSeconds = 0;
			topBar.updateSkipText(isPortrait, isPortrait ? NativeDecoder.decode(new byte[] {}, 160) : "", canSkip ? NativeDecoder.decode(new byte[] {}, 244) : "", canMute, true);
			activity.onVideoCountdownFinished();
		}
	}

	@Override
	public void onReset() {
		super.onReset();
		topBar.setShowDislike(adInfo.isDownloading());
		topBar.setSoundEnabled(true);
		rewardLayout.setBottomVisibility(View.VISIBLE);
		rewardLayout.setContentVisibility(View.VISIBLE);
		activity.refreshTopBar();
	}

	@Override
	public boolean shouldShowEndCard() {
		// The end card is shown only in portrait, and never for render type 2 with style 3 or
		// style 7.
		if (!isPortrait) {
			return false;
		}
		if (TemplateConfig2.getRenderType(adInfo) == 2 && TemplateConfig2.getStyle(adInfo) == 3) {
			return false;
		}
		if (TemplateConfig2.getRenderType(adInfo) == 2 && TemplateConfig2.getStyle(adInfo) == 7) {
			return false;
		}
		return true;
	}

	@Override
	public void showEndCard() {
		topBar.setShowDislike(adInfo.isDownloading());
		// In full screen the content, the bottom area and the top bar are hidden; otherwise they
		// are shown and the top bar is refreshed.
		if (isFullScreen()) {
			rewardLayout.setContentVisibility(View.GONE);
			rewardLayout.setBottomVisibility(View.GONE);
			topBar.setVisible(false);
		} else {
			rewardLayout.setContentVisibility(View.VISIBLE);
			rewardLayout.setBottomVisibility(View.VISIBLE);
			topBar.setSoundEnabled(true);
			activity.refreshTopBar();
		}
	}

	public static int getRewardTypeFor(AdInfo3 adInfo) {
		// Always 1, whatever the ad.
		return 1;
	}
}
