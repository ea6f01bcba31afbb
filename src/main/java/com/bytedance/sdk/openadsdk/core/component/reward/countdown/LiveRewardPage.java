/*
 * Handles reward ads that send the user to a live-stream page instead of playing a local video.
 * tryShowRewardAd works out a display delay from the ad's timing and hands the ad to
 * LiveAdManager, and prepareAd turns off the engine and top bar and reports a click. When the live
 * page returns through onActivityResult, a remaining time of 0 or less sets the reward status,
 * shows the end card and closes two seconds later; the other results finish the activity at once.
 * closeReward checks the finished flag, so its close steps run only once, even if both
 * onPlayStatus and the delayed task reach it.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.countdown;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardVideoLayout2;
import com.bytedance.sdk.openadsdk.core.config.AdConfig3;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMetrics;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig2;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.live.deeplink.LiveDeeplinkUtils;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * 直播奖励视频支持类
 */
public class LiveRewardPage extends BaseRewardPage {
    /**
     * Set the first time closeReward runs; later calls return at once.
     */
    public boolean finished = false;
    /**
     * True when LiveDeeplinkUtils reports live type 1. In onActivityResult these ads finish
     * without the reward when the extras hold an int of 1 under the checked key.
     */
    private boolean liveReward = false;

    public LiveRewardPage(TTBaseVideoActivity activity, AdInfo3 adInfo) {
        super(activity, adInfo);
        liveReward = LiveDeeplinkUtils.getLiveType(adInfo) == 1;
    }

    @Override
    public View createView() {
        // A plain full-size container with a fixed id; no child views are added here.
        FrameLayout layout = new FrameLayout(activity);
        layout.setId(2114387959);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    @Override
    public RewardLayout createLayout(boolean paused) {
        // Kept in rewardLayout as well as returned, because setLayoutVisible only acts when that
        // field is a RewardVideoLayout2.
        rewardLayout = new RewardVideoLayout2(activity, adInfo, paused);
        return rewardLayout;
    }

    @Override
    public int getRewardType() {
        return LiveRewardPage.getRewardTypeFor(adInfo);
    }

    @Override
    public boolean isTimerEnabled() {
        // Timer, countdown, playable video and skip are all off, since the reward is set from the
        // live page's result in onActivityResult.
        return false;
    }

    @Override
    public boolean isCountdownEnabled() {
        return false;
    }

    @Override
    public boolean isVideoPlayable() {
        return false;
    }

    @Override
    public boolean isSkipEnabled() {
        return false;
    }

    @Override
    public void onPlayStatus(int prePlayStatus) {
        super.onPlayStatus(prePlayStatus);
        // A previous play status of 0 closes the page through closeReward, which ignores repeat
        // calls.
        if (prePlayStatus == 0) {
            closeReward();
        }
    }

    @Override
    public void prepareAd() {

        activity.setControlsVisible(true, true);
        rewardLayout.setCloseVisible(true);
        engine.setEngineEnabled(false);
        topBar.setVisible(false);
        int densityDpi = ScreenUtils2.getDensityDpi(SdkContext.getContext());
        float density = ScreenUtils2.getDensity(SdkContext.getContext());
        float scaledDensity = ScreenUtils2.getScaledDensity(SdkContext.getContext());

        // Most metric fields are -1 and ratio is -1024. Gravity is 1 when the SDK setting is
        // enabled and 2 otherwise, and mode, alpha and scale hold the screen density dpi, density
        // and scaled density.
        AdMetrics adMetrics = new AdMetrics.Builder().setDelay(-1)
                .setPivot(-1).setHeight(-1).setWidth(-1)
                .setEndTime(-1).setStartTime(-1)
                .setLevel(-1).setDepth(-1).setRatio(-1024)
                .setGravity(AdSdkManager.getSettings().isEnabled() ? 1 : 2)
                .setMode(densityDpi).setAlpha(density)
                .setScale(scaledDensity)
                .build();

        // A click is reported as soon as the page is prepared, using the page's sourceTag and the
        // activity's click extras.
        AdEventReporter2.reportAdClick(NativeDecoder.decodeString(new byte[]{}, 184), adInfo, adMetrics, sourceTag, true, activity.getAdClickExtras(), -1, false);
    }

    private void setLayoutVisible(boolean visible) {
        // Only a RewardVideoLayout2 supports the end-card toggle; any other layout is left as it
        // is.
        if (!(rewardLayout instanceof RewardVideoLayout2)) {
            return;
        }
        // The toggle runs as a ThreadPool task, and rewardLayout is read again inside the task and
        // skipped when null.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (rewardLayout == null) {
                    return;
                }
                final RewardVideoLayout2 layout2 = (RewardVideoLayout2) rewardLayout;
                if (visible) {
                    layout2.showEndCard();
                } else {
                    layout2.hideEndCard();
                }
            }
        });
    }

    /**
     * 关闭奖励任务
     */
    private void closeReward() {
        if (finished) {
            return;
        }
        // finished is set before hiding the end card and finishing, so a second caller returns
        // straight away.
        finished = true;
        setLayoutVisible(false);
        activity.finish();
    }

    public static int getRewardTypeFor(AdInfo3 adInfo) {
        // Always 9, whatever the ad.
        return 9;
    }

    public static boolean tryShowRewardAd(Context context, AdInfo3 adInfo) {
        // Only ads that pass isPlayableStyle are handed off; all others return false without
        // calling LiveAdManager.
        if (!AdSwitchConfig2.isPlayableStyle(adInfo)) {
            return false;
        }
        // Reward time in milliseconds comes from the AdConfig3 timeout when that is enabled, or
        // else from the primary video's duration; with neither it stays 0.
        long rewardTime = 0L;
        if (AdConfig3.isEnabled(adInfo)) {
            rewardTime = AdConfig3.getTimeout(adInfo) * 1000L;
        } else if (AdVideoInfo.getPrimaryVideo(adInfo) != null) {
            rewardTime = (long) (AdVideoInfo.getVideoDurationSeconds(adInfo) * 1000D);
        }
        int probability = adInfo.getShowCount();
        long delayTime = AdSwitchConfig.getIntervalMs();
        // The delay is the smaller of the global interval and getShowCount percent of the reward
        // time: 30000 ms at 50 with a 20000 ms interval gives 15000 ms.
        long displayDelay = Math.min(delayTime, (long) (rewardTime * (probability / 100F)));

        // Capacity 3 matches the three entries put below: the delay, a fixed string pair and the
        // live type.
        Map<String, Object> extraData = new HashMap<>(3);
        extraData.put(NativeDecoder.decodeString(new byte[]{}, 109), displayDelay);
        extraData.put(StringDecryptor.decryptString(new byte[]{}, 93), StringDecryptor.decryptString(new byte[]{}, 111));
        int liveType = LiveDeeplinkUtils.getLiveType(adInfo);
        extraData.put(StringDecryptor.decryptString(new byte[]{}, 157), liveType);
        int openAd = LiveAdManager.getInstance().handleAction(context, adInfo, extraData);
        // A handleAction result of 0 counts as the ad having opened.
        return openAd == 0;
    }

    /**
     * Nothing to bind here; prepareAd hides the top bar and shows the close control.
     */
    @Override
    public void bindLayout() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 1 closes the activity without setting the reward status.
        if (requestCode != 1) {
            activity.finish();
            return;
        }
        if (data != null && data.getExtras() != null) {
            // Bundle.getLong returns 0 for an absent key, so a non-null bundle without the key
            // takes the reward branch.
            long remainTime = data.getExtras().getLong(StringDecryptor.decryptString(new byte[]{}, 47));
            if (remainTime <= 0L) {
                if (liveReward && data.getExtras().getInt(StringDecryptor.decryptString(new byte[]{}, 207), 0) == 1) {
                    activity.finish();
                } else {
                    Logger2.info(StringDecryptor.decryptString(new byte[]{}, 186), StringDecryptor.decryptString(new byte[]{}, 253));
                    // Reward status 0 is set, the end card is shown, and the page closes 2000 ms
                    // later through the activity's handler.
                    activity.setRewardStatus(0);
                    setLayoutVisible(true);
                    // Close the page after a short delay
                    activity.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // closeReward ignores this call if onPlayStatus has already closed the
                            // page.
                            finishActivity(LiveRewardPage.this);
                        }
                    }, 2000L);
                }
            } else {
                // A positive remaining time finishes the activity without setting the reward
                // status.
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Static way into the private closeReward, used by the delayed close task.
     */
    public static void finishActivity(LiveRewardPage page) {
        page.closeReward();
    }
}
