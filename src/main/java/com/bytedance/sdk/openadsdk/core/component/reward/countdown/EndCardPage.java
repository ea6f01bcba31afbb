/*
 * Drives the reward page shown as an end card. It decides when skip and close are allowed, sets up
 * the top bar from the ad's video flag, and draws a countdown from two limits read from the ad
 * info. prepareAd must run before the countdown methods, because it loads rewardSeconds and
 * minSeconds; until then both stay 0, and getCountdownSeconds and getMaxSkipSeconds return 0.
 * updateCountdownText compares played seconds with those limits to pick one of four skip-text
 * states, and tells the activity once the reward time has passed. Pause and resume are also
 * forwarded to the shared PlayableManager.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.countdown;

import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardTipDialog;
import com.bytedance.sdk.openadsdk.core.component.reward.endcard.layout.RewardJointEndCardFrameLayout;
import com.bytedance.sdk.openadsdk.core.config.AdFlagConfig;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdStyleConfig;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;
import com.bytedance.sdk.openadsdk.res.ResourceFactory;
import com.bytedance.sdk.openadsdk.util.AdVideoChecker;

public class EndCardPage extends BaseRewardPage {
    /**
     * Reward target in seconds, loaded by prepareAd from AdUtils.getRewardSeconds; it bounds both
     * countdown getters and marks when updateCountdownText reports the countdown finished.
     */
    public int rewardSeconds = 0;
    /**
     * Lower limit in seconds, loaded by prepareAd; below it updateCountdownText shows the seconds
     * still left until this limit, and at or above it a fixed label with the last flag true.
     */
    public int minSeconds = 0;

    public boolean hasEndCard = false;

    @Override
    public boolean canSkip() {
        // Skip is refused as soon as any elapsed time is recorded; the style, flag and ready
        // checks only apply while elapsed seconds are still 0, and they are tried in this order.
        if (getElapsedSeconds() > 0) {
            return false;
        }
        if (AdStyleConfig.isModeOneStyleTwo(adInfo)) {
            return true;
        }
        if (AdFlagConfig.getFlag(adInfo) != 0) {
            return true;
        }
        // With the default style and a zero flag, skipping depends on readyChecker, which
        // prepareAd resets.
        return readyChecker.isReady();
    }

    @Override
    public boolean isVideoPlayable() {
        return AdStyleConfig.isModeOneStyleTwo(adInfo) && AdInfo3.isPlayableAd(adInfo);
    }

    public EndCardPage(TTBaseVideoActivity activity, AdInfo3 adInfo) {
        super(activity, adInfo);

    }

    public static boolean isEndCardEnabled(AdInfo3 adInfo) {
        return AdUtils.hasEndCard(adInfo);
    }

    @Override
    public View createEndCardView() {
        // Only the mode-one style-two ad replaces endCardView with the joint end-card layout
        // before the base method runs; other ads keep whatever endCardView already holds.
        if (AdStyleConfig.isModeOneStyleTwo(adInfo)) {
            endCardView = new RewardJointEndCardFrameLayout(activity, adInfo);
        }
        return super.createEndCardView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.stopTimer();
    }

    @Override
    public boolean canClose() {
        return AdStyleConfig.isModeOneStyleTwo(adInfo);
    }

    @Override
    public RewardDialogBase.Result2 showCloseDialog(final RewardCallback callback) {
        // When the interceptor takes the close, a Result2 of false, 0 and an empty string is
        // returned without building a dialog, and the video and timer are left running.
        if (closeInterceptor.shouldIntercept()) {
            return new RewardDialogBase.Result2(false, 0, "");
        }
        // Video and timer are stopped before the dialog appears so the count does not move while
        // it is open; nothing in this method restarts them, including on cancel.
        activity.pauseVideo();
        activity.stopTimer();
        RewardDialogBase dialog = new RewardTipDialog(activity, adInfo);
        dialog.setReady(readyChecker.isReady());
        dialog.setSkippable(isSkipAllowed());
        // The wrapper forwards both outcomes to the caller's callback, which may be null; on
        // confirm the caller is told first and then onEndCardSkip runs.
        return dialog.evaluate(new RewardCallback() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
                activity.onEndCardSkip();
            }
        });
    }

    @Override
    public int getRewardType() {
        return EndCardPage.getEndCardType(adInfo);
    }


    /**
     * Returns 6 for ads whose style carries a label and 0 for all others; getRewardType returns
     * this value.
     */
    public static int getEndCardType(AdInfo3 adInfo) {
        if (AdStyleConfig.hasLabel(adInfo)) {
            return 6;
        }
        return 0;
    }

    @Override
    public boolean isTimerEnabled() {
        return true;
    }

    @Override
    public boolean isCountdownEnabled() {
        return true;
    }

    @Override
    public boolean isSkipEnabled() {
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        PlayableManager.getInstance().onPause(adInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayableManager.getInstance().onResume(adInfo);
    }

    @Override
    public void onVideoStateChanged(boolean muted) {
        super.onVideoStateChanged(muted);
    }

    @Override
    public void onLayoutChange(boolean orientationChanged) {
        super.onLayoutChange(orientationChanged);
    }

    public void updateEndCardState() {
        // The flag picks the top-bar setup: 3 turns off sound and dislike and clears the skip
        // text, 1 and 0 show the top area, and any other value changes nothing.
        final int videoFlag = adInfo.getVideoFlag();
        if (videoFlag == 3) {
            topBar.setSoundEnabled(false);
            topBar.setShowDislike(false);
            topBar.updateSkipText(false, null, null, true, true);
        } else if (videoFlag == 1) {
            rewardLayout.setTopVisibility(View.VISIBLE);
            topBar.setShowDislike(adInfo.isDownloading());
            if (AdStyleConfig.isModeOneStyleTwo(adInfo)) {
                // In mode-one style-two the sound toggle follows whether the ad is playable; in
                // other styles it follows whether the ad is a video.
                topBar.setSoundEnabled(AdInfo3.isPlayableAd(adInfo));
            } else {
                topBar.setSoundEnabled(AdVideoChecker.isVideo(adInfo));
            }
        } else if (videoFlag == 0) {
            rewardLayout.setTopVisibility(View.VISIBLE);
            topBar.setSoundEnabled(true);
            topBar.setShowDislike(adInfo.isDownloading());
        }
    }

    @Override
    public void prepareAd() {
        // rewardSeconds and minSeconds are loaded before initCountdownViews runs and before any
        // countdown method reads them.
        topBar.switchLayout(4);
        readyChecker.reset();

        activity.hideEndCardControls();
        if (AdStyleConfig.isModeThreeWithLabel(adInfo)) {
            topBar.setShowDislike(true);
        }

        rewardSeconds = AdUtils.getRewardSeconds(adInfo);
        minSeconds = AdUtils.getMinSeconds(adInfo);

        initCountdownViews();

        if (AdStyleConfig.isModeOneStyleTwo(adInfo)) {
            activity.showEndCard();
        }
    }

    @Override
    public void updateCountdownText() {
        // Labelled mode-three ads get no countdown text, and the countdown visibility is left
        // unchanged.
        if (AdStyleConfig.isModeThreeWithLabel(adInfo)) {
            return;
        }
        // Example with rewardSeconds 30 and minSeconds 10: 4 played gives remaining 26 and the
        // last branch, with 6 seconds left until minSeconds; 12 played takes the third branch and
        // shows 18; 30 or more takes the first. If minSeconds is at least rewardSeconds, only the
        // remaining count is shown.
        int elapsed = getPlayedSeconds();
        int remaining = rewardSeconds - elapsed;
        if (elapsed >= rewardSeconds) {
            // When the reward time is reached, the skip text is cleared and the activity is
            // notified; this repeats on each later call, because nothing records that it already
            // happened.
            topBar.updateSkipText(false, null, null, true, true);
            if (!AdStyleConfig.isModeThreeWithLabel(adInfo)) {
                activity.onVideoCountdownFinished();
            }
        } else if (minSeconds >= rewardSeconds) {
            topBar.updateSkipText(false, String.valueOf(remaining), null, false, false);
        } else if (elapsed >= minSeconds) {
            topBar.updateSkipText(false, String.valueOf(remaining), NativeDecoder.decodeString(new byte[]{}, 71), false, true);
        } else {
            topBar.updateSkipText(false, String.valueOf(remaining), minSeconds - elapsed + NativeDecoder.decodeString(new byte[]{}, 102), false, false);
        }
        activity.setCountdownVisibility(View.VISIBLE);
    }


    @Override
    public View createView() {
        return ResourceFactory.createEndCardLayout(activity);
    }

    @Override
    public int getCountdownSeconds(boolean total) {
        if (AdStyleConfig.isModeThreeWithLabel(adInfo)) {
            return 0;
        }
        // A zero reward time means there is no countdown, so 0 is returned.
        if (rewardSeconds == 0) {
            return 0;
        }
        int playedSeconds = getPlayedSeconds();
        // The target is capped at 27 and the result floored at 0: rewardSeconds 40 with 10 played
        // gives 17, and 30 played gives 0. The total flag does not change the result.
        return Math.max(0, (int) Math.min(rewardSeconds, 27) - playedSeconds);
    }

    @Override
    public int getMaxSkipSeconds() {
        if (AdStyleConfig.isModeThreeWithLabel(adInfo)) {
            return 0;
        }
        if (rewardSeconds == 0) {
            return 0;
        }
        // getShowCount acts as a percentage of rewardSeconds, capped at 27, minus the played
        // seconds: 30 seconds at 50 gives 15.0, so 5 played leaves 10.
        final int percentage = adInfo.getShowCount();
        return Math.max(0, (int) Math.min((rewardSeconds * percentage / 100.0F), 27) - getPlayedSeconds());
    }

    @Override
    public void bindLayout() {
        // The bottom area is always hidden. Labelled ads then hand off to updateEndCardState;
        // other ads turn sound on and show dislike only while downloading.
        topBar.setVisible(true);
        rewardLayout.setBottomVisibility(View.GONE);
        if (AdStyleConfig.hasLabel(adInfo)) {
            updateEndCardState();
            return;
        }
        topBar.setSoundEnabled(true);
        topBar.setShowDislike(adInfo.isDownloading());
    }


}
