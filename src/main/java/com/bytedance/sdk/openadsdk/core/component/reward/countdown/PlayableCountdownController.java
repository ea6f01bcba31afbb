/*
 * Runs the countdown, the skip and close text and the end-page state for a reward page that shows
 * a playable layout, building on BaseRewardPage. prepareAd sets requiredSeconds and minSeconds,
 * and updateCountdownText, getMaxSkipSeconds and getCountdownSeconds then compare them with
 * getElapsedSeconds on each call. createLayout builds a RewardLayout2 that shares this class's
 * PageStayReporter. Many methods cast rewardLayout to RewardLayout2, so they depend on
 * createLayout having run first. The reporter records an open when the video becomes ready, click
 * counts on layout changes and stay time on destroy.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.countdown;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardTipDialog;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdStyleConfig;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.event.PageStayReporter;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.playable.TemplateInfo;

import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * Countdown controller for playable ad pages.
 */
public class PlayableCountdownController extends BaseRewardPage {

	/**
	 * Seconds the user must stay before the countdown ends. It stays 0 until prepareAd sets it,
	 * and while it is 0 getMaxSkipSeconds and getCountdownSeconds both return 0.
	 */
	public int requiredSeconds;
	/**
	 * Seconds before skipping unlocks, set by prepareAd. When it is at least requiredSeconds,
	 * updateCountdownText shows only the remaining count with skip disabled.
	 */
	public int minSeconds;
	/** Playable Landing Page Duration Tool Class */
	private PageStayReporter progressTracker;

	public PlayableCountdownController(TTBaseVideoActivity activity, AdInfo3 adInfo) {
		super(activity, adInfo);
		requiredSeconds = 0;
		minSeconds = 0;
		// The same reporter instance is passed to RewardLayout2 in createLayout, so the controller
		// and the layout record into one object.
		progressTracker = new PageStayReporter(adInfo);
		progressTracker.setEnabled(true);
	}

	/**
	 * Matches only ads at slot position 1 that also pass AdStyleConfig.hasLabel.
	 */
	public static boolean isEligible(AdInfo3 adInfo) {
		return adInfo.getSlotPosition() == 1 && AdStyleConfig.hasLabel(adInfo);
	}

	@Override
	public boolean isSkipAllowed() {
		return false;
	}

	@Override
	public boolean isMuteAllowed() {
		return false;
	}

	@Override
	public boolean isEndCardSupported() {
		return false;
	}

	@Override
	public boolean isFullScreen() {
		return false;
	}

	@Override
	public void handleBackPress() {
		// For interactive ads, a back press first hides a pending layout dialog and does not leave
		// the page; otherwise the base handling runs.
		if (UgenoUtils.isInteractive(adInfo) && ((RewardLayout2) rewardLayout).hasPendingDialog()) {
			((RewardLayout2) rewardLayout).setDialogVisible(false);
		} else {
			super.handleBackPress();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
		if (UgenoUtils.isInteractive(adInfo)) {
			((RewardLayout2) rewardLayout).setPageVisible(isVisible);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Playable Landing Page Stay Time Reported
		if (rewardLayout instanceof RewardLayout2 && ((RewardLayout2) rewardLayout).isPlayableLoaded()) {
			progressTracker.reportPageStay();
		}
		rewardLayout.release();
	}

	@Override
	public int getRewardType() {
		return getRewardTypeFor(adInfo);
	}

	@Override
	public void prepareAd() {
		super.prepareAd();
		PlayableManager.getInstance().register(adInfo);
		// Countdown-style and interactive ads read requiredSeconds from the template's extra JSON
		// and fall back to 30 when the template, the JSON or the key is absent. For example, extra
		// JSON without the key gives 30. Other styles take the value from AdUtils.
		if (UgenoUtils.isCountdownStyle(adInfo) || UgenoUtils.isInteractive(adInfo)) {
			TemplateInfo tmpl = adInfo.getUGenoTemplate();
			requiredSeconds = 30;
			if (tmpl != null) {
				JSONObject meta = tmpl.getExtraJson();
				if (meta != null) {
					requiredSeconds = meta.optInt(NativeDecoder.decode(new byte[] {}, 6), 30);
				}
			}
		} else {
			requiredSeconds = AdUtils.getRewardSeconds(adInfo);
		}
		// minSeconds is read for every style, after requiredSeconds has been chosen.
		minSeconds = AdUtils.getMinSeconds(adInfo);
	}

	@Override
	public boolean canClose() {
		// Closing is refused while any skip seconds remain. Once they reach 0, countdown-style
		// layouts also have their counter forced to 0.
		if (getMaxSkipSeconds() > 0) {
			return false;
		}
		if (UgenoUtils.isCountdownStyle(adInfo)) {
			((RewardLayout2) rewardLayout).updateCountdown(0);
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onLayoutChange(boolean rotate) {
		super.onLayoutChange(rotate);
		if (rewardLayout instanceof RewardLayout2) {
			if (((RewardLayout2) rewardLayout).isPlayableLoaded()) {
				// The click count is reported only when the playable has loaded, but it is reset
				// on every layout change, so each period starts counting from 0.
				AtomicInteger clickCount = ((RewardLayout2) rewardLayout).getClickCount();
				progressTracker.reportCounter(clickCount.get());
			}
			((RewardLayout2) rewardLayout).resetClickCount();
		}
	}

	@Override
	public void updateCountdownText() {
		final int elapsed = getElapsedSeconds();
		// Clamped at 0: with a requirement of 30 and 32 seconds elapsed, remaining is 0 rather
		// than -2.
		final int remaining = Math.max(0, requiredSeconds - elapsed);

		// The branches are checked in order, and the first match wins. Example for the last two
		// standard branches: with requiredSeconds 30, minSeconds 5 and elapsed 3, the bar shows 27
		// with a 2-second wait label; at elapsed 5 it shows 25 with skip enabled.
		if (!videoManager.isPlayCompleted()) {
			if (elapsed >= requiredSeconds) {
				if (UgenoUtils.isRewardStyle(adInfo)) {
					String label = isPortrait ? NativeDecoder.decode(new byte[] {}, 175) : "";
					topBar.updateSkipText(isPortrait, label, null, true, true);
				} else {
					topBar.updateSkipText(false, null, null, true, true);
				}
				activity.onVideoCountdownFinished();
			} else if (minSeconds >= requiredSeconds) {
				topBar.updateSkipText(false, String.valueOf(remaining), null, false, false);
			} else if (UgenoUtils.isRewardStyle(adInfo)) {
				String label = remaining + StringDecryptor.decrypt(new byte[] {}, 72) + (isPortrait ? NativeDecoder.decode(new byte[] {}, 158) : "");
				topBar.updateSkipText(isPortrait, label, null, minSeconds <= elapsed, true);
			} else if (UgenoUtils.isCountdownStyle(adInfo) || UgenoUtils.isInteractive(adInfo)) {
				if (elapsed >= minSeconds) {
					topBar.updateSkipText(false, null, null, true, true);
				}
			} else if (elapsed >= minSeconds) {
				topBar.updateSkipText(false, String.valueOf(remaining), StringDecryptor.decrypt(new byte[] {}, 68), false, true);
			} else {
				topBar.updateSkipText(false, String.valueOf(remaining), (minSeconds - elapsed) + NativeDecoder.decode(new byte[] {}, 36), false, false);
			}
		}

		// These steps run on every tick, even after playback has completed.
		activity.updateSkipState(0);
		if (UgenoUtils.isCountdownStyle(adInfo)) {
			((RewardLayout2) rewardLayout).updateCountdown(remaining);
		}
		// onCountdownFinished is called on every tick where remaining is 0, not only the first
		// one.
		if (remaining == 0 && rewardLayout instanceof RewardLayout2) {
			((RewardLayout2) rewardLayout).onCountdownFinished();
		}
	}

	@Override
	public void onVideoStateChanged(boolean isReady) {
		super.onVideoStateChanged(isReady);
		// Start play record time
		progressTracker.reportOpen();
		if (rewardLayout instanceof RewardLayout2) {
			((RewardLayout2) rewardLayout).onPlayReady();
		}
	}

	@Override
	public int getMaxSkipSeconds() {
		if (videoManager.isPlayCompleted() && AdStyleConfig.hasLabel(adInfo)) {
			return 0;
		} else if (requiredSeconds == 0) {
			return 0;
		} else if (UgenoUtils.isCountdownStyle(adInfo) || UgenoUtils.isInteractive(adInfo)) {
			return Math.max(requiredSeconds - getElapsedSeconds(), 0);
		} else {
			// showCount acts as a percentage of requiredSeconds, capped at 27 and truncated to an
			// int. For example, 30 seconds at 50 gives 15, and at 10 elapsed seconds 5 remain; 60
			// at 100 gives 60, capped to 27.
			int showCount = adInfo.getShowCount();
			int playableMax = (int) Math.min(requiredSeconds * showCount / 100.0F, 27.0f);
			return Math.max(playableMax - getElapsedSeconds(), 0);
		}
	}

	@Override
	public int getCountdownSeconds(boolean withPlayback) {
		if (videoManager.isPlayCompleted() && AdStyleConfig.hasLabel(adInfo)) {
			return 0;
		} else if (requiredSeconds == 0) {
			return 0;
		} else if (UgenoUtils.isCountdownStyle(adInfo) || UgenoUtils.isInteractive(adInfo)) {
			return Math.max(requiredSeconds - getElapsedSeconds(), 0);
		} else {
			// The withPlayback flag is not used here. Standard styles cap the total at 27, so 40
			// required seconds with 5 elapsed gives 22.
			int playableMax = Math.min(requiredSeconds, 27);
			return Math.max(playableMax - getElapsedSeconds(), 0);
		}
	}

	@Override
	public View createView() {
		FrameLayout container = new FrameLayout(activity);
		container.setId(2114387959);
		// -1 is MATCH_PARENT for both width and height.
		container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		return container;
	}

	@Override
	public void showEndCard() {
		rewardLayout.setContentVisibility(View.VISIBLE);
		topBar.setVisible(true);

		if (UgenoUtils.isInteractive(adInfo)) {
			topBar.setSoundEnabled(true);
		}

		// Countdown-style and interactive ads never show dislike. Other styles show it only while
		// the ad reports isDownloading.
		if (UgenoUtils.isCountdownStyle(adInfo) || UgenoUtils.isInteractive(adInfo)) {
			topBar.setShowDislike(false);
		} else {
			topBar.setShowDislike(adInfo.isDownloading());
		}

		if (UgenoUtils.isRewardStyle(adInfo)) {
			topBar.setDislikeLeft(true);
			topBar.setSoundEnabled(true);
			// The close text starts with the current getMaxSkipSeconds value.
			String closeText = getMaxSkipSeconds() + NativeDecoder.decode(new byte[] {}, 137) + (isPortrait ? StringDecryptor.decrypt(new byte[] {}, 45) : "");
			topBar.updateSkipText(isPortrait, closeText, null, true, true);
		} else {
			topBar.setSoundEnabled(false);
			topBar.updateSkipText(false, null, null, true, true);
		}
	}

	@Override
	public RewardLayout createLayout(boolean isRewarded) {
		// Storing the layout in the field is what makes the RewardLayout2 casts elsewhere in this
		// class valid.
		rewardLayout = new RewardLayout2(activity, adInfo, isRewarded, progressTracker, topBar);
		return rewardLayout;
	}

	@Override
	public RewardDialogBase.Result2 showCloseDialog(RewardCallback callback) {
		// The video and the timer are stopped before the dialog opens; onContinue below only
		// forwards to the callback.
		activity.pauseVideo();
		activity.stopTimer();
		RewardDialogBase presenter = new RewardTipDialog(activity, adInfo);
		presenter.setPlayedDuration(getPlayedSeconds());
		presenter.setExtraInfo(getDialogConfig());
		return presenter.showDialog(new RewardCallback() {
			@Override
			public void onClose() {
				if (callback != null) {
					callback.onClose();
				}
				// The caller's onClose always runs first. Non-interactive ads then always close;
				// for interactive ads the activity closes only when the layout does not consume
				// the close.
				if (!UgenoUtils.isInteractive(adInfo) || !((RewardLayout2) rewardLayout).consumeClose()) {
					activity.closeAd();
				}
			}

			@Override
			public void onContinue() {
				if (callback != null) {
					callback.onContinue();
				}
			}
		});
	}

	/**
	 * 6 for reward-style ads, 7 for every other ad.
	 */
	public static int getRewardTypeFor(AdInfo3 adInfo) {
		if (UgenoUtils.isRewardStyle(adInfo)) {
			return 6;
		}
		return 7;
	}

	@Override
	public void onSkip() {
		topBar.switchLayout(4);
		rewardLayout.setSkipped(true);
		// Countdown-style and interactive layouts get the remaining seconds, clamped at 0, before
		// the end page is shown and the skip is reported.
		if (UgenoUtils.isCountdownStyle(adInfo) || UgenoUtils.isInteractive(adInfo)) {
			((RewardLayout2) rewardLayout).updateCountdown(Math.max(0, requiredSeconds - getElapsedSeconds()));
		}
		activity.showEndPage(true, true);
		notifySkip();
	}
}
