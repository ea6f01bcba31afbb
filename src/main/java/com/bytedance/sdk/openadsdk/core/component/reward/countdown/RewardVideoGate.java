/*
 * Adds a reward confirmation dialog and a live-ad countdown to the reward video page, and keeps
 * the remaining-time counters of the page and its click handlers in step. Each progress update
 * first pushes the remaining seconds through reportPlayTime. Then either the live-ad path,
 * checkRewardTime, updates the countdown layout and sends a flagged click once the delay passes,
 * or the normal path pauses the video and shows RewardDialog a single time. Results from
 * onActivityResult and from server verification in handleReward are forwarded to the end-card
 * layout, and the rewarded flag then lets canClose return true.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.countdown;

import app.common.text.StringDecryptor;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.component.utils.Logger2;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.AdDataProvider;
import com.bytedance.sdk.openadsdk.core.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.click.AdConfig;
import com.bytedance.sdk.openadsdk.core.render.video.BaseAdRenderer;
import com.bytedance.sdk.openadsdk.core.clickfilter.report.EmptyViewReporter;
import com.bytedance.sdk.openadsdk.core.clickfilter.report.PlayEventReporter;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.CountdownLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardTopLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.view.RewardDialog;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig2;
import com.bytedance.sdk.openadsdk.core.config.PageInfo;
import com.bytedance.sdk.openadsdk.core.config.ClickEventInfo;
import com.bytedance.sdk.openadsdk.core.config.ShareInfo;
import com.bytedance.sdk.openadsdk.core.config.TemplateConfig2;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.res.ResourceFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频倒计时页面逻辑（RewardVideoGate）
 * <p>
 * 核心逻辑：
 * 1. 播放进度达到配置的延迟时间后暂停视频并弹出奖励确认弹窗
 * 2. 直播广告只刷新倒计时布局，到时后通过点击处理器上报
 * 3. 按配置向服务端请求奖励状态，并把结果同步到页面
 * </p>
 *
 * @see BaseRewardPage
 * @see RewardDialog
 */
public class RewardVideoGate extends BaseRewardPage {

    /** 弹窗使用的点击处理器 */
    private AdConfig endCardManager;
    /** 奖励确认弹窗 */
    private RewardDialog rewardDialog;

    /** 是否已达到奖励触发时间 */
    public boolean timeReached = false;
    /** 弹窗是否正在显示 */
    public final AtomicBoolean dialogShowing = new AtomicBoolean(false);
    /** 返回结果中的剩余时间已归零 */
    private boolean rewarded;

    public RewardVideoGate(TTBaseVideoActivity activityImpl, AdInfo3 adInfo) {
        super(activityImpl, adInfo);
    }

    @Override
    public void onProgressUpdate() {
        // reportPlayTime runs on every update before any early return, so the counters stay
        // current even while the end card is active.
        super.onProgressUpdate();
        reportPlayTime();

        // An active end card suppresses both the live countdown and the dialog.
        if (endCardLayout.isActive()) {
            return;
        }
        // 直播广告：只刷新倒计时布局
        if (LiveAdManager.getInstance().isLiveAd(adInfo)) {
            checkRewardTime();
            return;
        }

        // 非直播广告：处理激励弹窗逻辑
        if (!AdSwitchConfig2.isEnabled(adInfo)) {
            return;
        }
        // The dialog is created at most once per page instance; later calls return here even after
        // it was dismissed.
        if (rewardDialog != null) {
            return;
        }
        // Also gated by a global AppConfig boolean whose fallback argument is false, and by switch
        // type 1, which never uses the dialog.
        if (AppConfig.getInstance().getBoolean(StringDecryptor.decryptString(new byte[]{}, 113), false)) {
            return;
        }
        if (AdSwitchConfig2.getType(adInfo) == 1) {
            return;
        }

        // Example: a delay of 5 shows the dialog once playback reaches 5000 ms.
        if (videoManager.getPlaybackPositionMs() < AdSwitchConfig2.getDelay(adInfo) * 1000L) {
            return;
        }
        // Set before the dialog is built, so isDialogShowing reports true from here; only
        // onContinue clears it.
        dialogShowing.set(true);

        if (videoManager != null && videoManager.isVideoPlaying()) {
            activity.pauseVideo();
        }
        // The listener reads endCardManager only when clicked, so assigning it just after
        // construction is in time for any click.
        rewardDialog = new RewardDialog(activity, adInfo, new RewardDialog.Listener() {
            @Override
            public void onContinue(Dialog dialog) {
                rewardDialog.dismiss();
                activity.resumeVideo();
                dialogShowing.set(false);
            }

            @Override
            public void onAdClick(Dialog dialog) {
                // The ad button merges a true flag into the reporter's extra data, then simulates
                // a click with a null view; the overridden onClick dismisses the dialog after the
                // base click handling.
                if (endCardManager != null) {
                    Map<String, Object> extraJson = new HashMap<>();
                    extraJson.put(StringDecryptor.decryptString(new byte[]{}, 177), true);
                    endCardManager.getHandler(PlayEventReporter.class).mergeExtraData(extraJson);

                    endCardManager.onClick(null, new ClickEventInfo());
                }
            }
        });

        endCardManager = new AdConfig(
                activity, adInfo, sourceTag, 7) {

            @Override
            public void onClick(View view, ClickEventInfo eventInfo) {
                super.onClick(view, eventInfo);
                rewardDialog.dismiss();
            }
        };
        EmptyViewReporter emptyViewReporter = endCardManager.getHandler(EmptyViewReporter.class);
        activity.setEmptyViewReporter(emptyViewReporter);

        rewardDialog.setClickListener(endCardManager);

        // If the activity is finishing the dialog is not shown, and because rewardDialog is
        // already set it is not tried again.
        if (!activity.isFinishing()) {
            rewardDialog.show();
        }
    }

    /** 把已播放时长发送给端卡布局（仅在其激活时） */
    private void notifyPlayTime(long playTime) {
        try {
            JSONObject data = new JSONObject();
            data.put(NativeDecoder.decodeString(new byte[]{}, 179), playTime);
            // Play time is sent only while the end card is active, whereas notifyRewardState sends
            // whenever the layout exists.
            if (endCardLayout != null && endCardLayout.isActive()) {
                endCardLayout.sendEvent(NativeDecoder.decodeString(new byte[]{}, 128), data);
            }
        } catch (JSONException e) {
            // JSON failures are logged and the event is dropped.
            Logger2.logException(e);
        }
    }

    /** 把奖励状态发送给端卡布局 */
    private void notifyRewardState(boolean rewarded) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecryptor.decryptString(new byte[]{}, 94), rewarded);
            if (endCardLayout != null) {
                endCardLayout.sendEvent(StringDecryptor.decryptString(new byte[]{}, 84), data);
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    /**
     * 把进度同步到各点击处理器的渲染组件。
     */
    private void syncPlayProgress(int progress) {
        // Each handler is optional; every present one gets the same value, so the page and all
        // renderers show one count.
        if (clickHandler != null) {
            clickHandler.getComponent(BaseAdRenderer.class).updateProgress(progress);
        }
        if (alternateClickHandler != null) {
            alternateClickHandler.getComponent(BaseAdRenderer.class).updateProgress(progress);
        }
        if (extraClickHandler != null) {
            extraClickHandler.getComponent(BaseAdRenderer.class).updateProgress(progress);
        }
    }

    /**
     * 检查奖励触发时间是否到达（直播广告）。
     * <p>
     * 渲染状态已结束时直接隐藏倒计时；否则根据 {@link AdSwitchConfig2#getType} 判断：
     * </p>
     * <ul>
     *     <li>type == {@code 3}：播放进度达到 delay 秒后隐藏倒计时并上报，未到时显示剩余秒数</li>
     *     <li>其他 type：不处理</li>
     * </ul>
     */
    private void checkRewardTime() {
        if (timeReached) {
            return;
        }
        // Without a click handler there is no renderer state to check, so nothing changes and
        // timeReached stays false for a later call.
        if (clickHandler == null) {
            return;
        }

        // A finished renderer hides the countdown for good, since timeReached stops every later
        // check.
        if (clickHandler.getComponent(BaseAdRenderer.class).getState().isFinished()) {
            timeReached = true;
            setLayoutProgress(View.GONE, 0);
            return;
        }

        if (!AdSwitchConfig2.isEnabled(adInfo)) {
            return;
        }
        int type = AdSwitchConfig2.getType(adInfo);

        // Page number 2 shows the countdown with -1 before the type check, so other types show it
        // too; type 3 overwrites the value below.
        if (adInfo.getPageNum() == 2) {
            setLayoutProgress(View.VISIBLE, -1);
        }

        if (type == 3) {
            // Example: a delay of 15 at position 9500 ms leaves 5500 ms, shown as 5 because the
            // division truncates; from 15000 ms the layout hides and the flagged click is sent
            // once.
            long delayMs = AdSwitchConfig2.getDelay(adInfo) * 1000L;

            if (videoManager.getPlaybackPositionMs() >= delayMs) {
                setLayoutProgress(View.GONE, 0);
                notifyRewardReached();
                timeReached = true;
            } else {
                long remaining = delayMs - videoManager.getPlaybackPositionMs();
                setLayoutProgress(View.VISIBLE, (int) (remaining / 1000L));
            }
        }
    }

    /** 通过点击处理器上报一次带奖励标记的点击 */
    private void notifyRewardReached() {
        if (clickHandler == null) {
            return;
        }

        Map<String, Object> extraJson = new HashMap<>();
        // The flag is merged before onClick so the reporter includes it in this click.
        extraJson.put(StringDecryptor.decryptString(new byte[]{}, 168), true);
        clickHandler.getComponent(PlayEventReporter.class).mergeExtraData(extraJson);

        clickHandler.onClick(null, new ClickEventInfo());
    }

    /**
     * 更新倒计时布局。
     *
     * @param visibility 倒计时可见性
     * @param time       倒计时秒数
     */
    private void setLayoutProgress(int visibility, int time) {
        if (topLayout == null) {
            return;
        }
        // Only a CountdownLayout, which createTopLayout installs, can show the count; any other
        // top layout ignores the update.
        if (!(topLayout instanceof CountdownLayout)) {
            return;
        }

        ((CountdownLayout) topLayout).updateCountdown(visibility, time);
    }

    @Override
    public boolean canClose() {
        // Once rewarded, closing is allowed; before that only ads that are neither live nor
        // playable style can close.
        if (rewarded) {
            return true;
        }
        return !LiveAdManager.getInstance().isLiveAd(adInfo) &&
                !AdSwitchConfig2.isPlayableStyle(adInfo);
    }

    @Override
    public boolean isDialogShowing() {
        return dialogShowing.get();
    }

    @Override
    public View createLayoutView() {
        // A screenOrientation of 2 selects the landscape view, any other value the portrait view.
        return screenOrientation == 2 ?
                ResourceFactory.createLandscapeView(activity) :
                ResourceFactory.createPortraitView(activity);
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();

        // Skip is enabled only while the ad reports downloading; close is enabled and the
        // countdown, skip and sound controls are shown.
        topBar.setSkipEnabled(adInfo.isDownloading());
        topBar.setCloseEnabled(true);
        topLayout.setCountdownVisibility(View.VISIBLE);
        topLayout.setSkipVisibility(View.VISIBLE);
        topLayout.setSoundVisibility(View.VISIBLE);
    }

    @Override
    public void refreshControls() {
        // When shouldHideControls holds, every control is disabled and hidden; otherwise the same
        // state as onPlayStart is restored.
        if (shouldHideControls()) {
            topBar.setSkipEnabled(false);
            topBar.setCloseEnabled(false);
            topLayout.setCountdownVisibility(View.GONE);
            topLayout.setSkipVisibility(View.GONE);
            topLayout.setSoundVisibility(View.GONE);
            return;
        }
        topBar.setSkipEnabled(adInfo.isDownloading());
        topBar.setCloseEnabled(true);
        topLayout.setCountdownVisibility(View.VISIBLE);
        topLayout.setSkipVisibility(View.VISIBLE);
        topLayout.setSoundVisibility(View.VISIBLE);
    }

    @Override
    public boolean isRenderTypeSupported() {
        // isCountdownEnabled always returns true here, so only render type 1 decides.
        return (isCountdownEnabled() &&
                TemplateConfig2.getRenderType(adInfo) == 1);
    }

    @Override
    public RewardTopLayout createTopLayout(boolean isLandscape) {
        // Assigns topLayout as well as returning it, which is what lets setLayoutProgress cast it.
        return topLayout = new CountdownLayout(activity, adInfo, isLandscape);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Playable-style ads ignore activity results entirely.
        if (AdSwitchConfig2.isPlayableStyle(adInfo)) return;
        switch (requestCode) {
            case 1:
                if (data == null || data.getExtras() == null) {
                    return;
                }
                if (rewarded) {
                    return;
                }

                // Bundle.getLong returns 0 for a missing key, so an absent value counts as
                // finished and marks the page rewarded.
                long playTime = data.getExtras().getLong(NativeDecoder.decodeString(new byte[]{}, 61));

                int currentDuration = (int) getRemainingSeconds();
                // Example: 30 remaining seconds and a play time of 12 give 18, passed to the
                // activity and then to the end card.
                int progress = (int) (currentDuration - playTime);
                activity.updateRemainingTime(progress, false);
                // A zero or negative play time sends the reward state, zeroes every renderer's
                // counter and sets rewarded, which blocks later results and opens canClose.
                if (playTime <= 0) {
                    notifyRewardState(true);
                    syncPlayProgress(0);
                    rewarded = true;
                    return;
                }
                notifyPlayTime(progress);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleReward(boolean rewarded) {
        // The base handling always runs; server verification follows only when the global setting
        // is on, the ad is not playable style and the reward was not already granted.
        super.handleReward(rewarded);

        if (!AppConfig.getInstance()
                .getBoolean(StringDecryptor.decryptString(new byte[]{}, 238), false)) {
            return;
        }

        if (AdSwitchConfig2.isPlayableStyle(adInfo)) {
            return;
        }

        if (rewarded) {
            return;
        }

        JSONObject main = buildRewardInfo();
        // A missing shareInfo changes nothing; any answer is forwarded to the end card, and a
        // verified one also notifies the activity with 0. Errors forward false.
        SdkContext.getAdDataProvider().verifyReward(main,
                new AdDataProvider.ResponseCallback<AdResponseParser.Response>() {
                    @Override
                    public void onSuccess(AdResponseParser.Response response) {
                        ShareInfo link = response.shareInfo;
                        if (link == null) {
                            return;
                        }
                        boolean outcome = link.isVerified();
                        updateRewardState(RewardVideoGate.this, outcome);
                        if (outcome) {
                            activity.onRewardVerified(0);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        updateRewardState(RewardVideoGate.this, false);
                    }
                });
    }

    private JSONObject buildRewardInfo() {
        JSONObject params = new JSONObject();
        PageInfo pageInfo = adInfo.getPageInfo();
        // Missing page info or empty channel parameters yield an empty object; unparsable
        // parameters are logged and also yield an empty object, since parsing comes before any
        // put.
        if (pageInfo == null) {
            return params;
        }
        String channelParams = pageInfo.getChannelParams();
        if (TextUtils.isEmpty(channelParams)) {
            return params;
        }

        try {
            JSONObject channelObj = new JSONObject(channelParams);
            String channel = channelObj.optString(StringDecryptor.decryptString(new byte[]{}, 21));

            params.put(StringDecryptor.decryptString(new byte[]{}, 145),
                    pageInfo.getChannelId());
            params.put(NativeDecoder.decodeString(new byte[]{}, 173), channel);
            params.put(StringDecryptor.decryptString(new byte[]{}, 124),
                    StringDecryptor.decryptString(new byte[]{},
                            80));
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return params;
    }

    @Override
    public int getSceneType() {
        // 返回页面类型
        return getSceneType(adInfo);
    }

    /**
     * 上报剩余秒数
     */
    public void reportPlayTime() {

        if (!AdSwitchConfig2.isEnabled(adInfo)) {
            return;
        }
        PageInfo pageInfo = adInfo.getPageInfo();
        // Non-live ads need page info; live ads go on without it and only update the click
        // handlers.
        if (pageInfo == null && !LiveAdManager.getInstance().isLiveAd(adInfo)) {
            return;
        }
        int progress = getRemainingSeconds();

        if (pageInfo != null) {
            pageInfo.setProgress(progress);
        }

        // 同步到各点击处理器
        syncPlayProgress(progress);
    }

    @Override
    public boolean isCountdownEnabled() {
        return true;
    }

    @Override
    public boolean isPreloadEnabled() {
        return true;
    }

    @Override
    public boolean supportsActivityResult() {
        return true;
    }

    public static boolean isVideoPlayable(AdInfo3 ad) {
        return AdMetricsHelper.canTrack(ad);
    }

    /**
     * 把奖励状态发送给端卡布局。
     *
     * @param rewarded 是否获得奖励
     */
    public static void updateRewardState(RewardVideoGate controller, boolean rewarded) {
        controller.notifyRewardState(rewarded);
    }

    public static int getSceneType(AdInfo3 ad) {
        // Always 2; the ad argument is unused.
        return 2;
    }

    /**
     * Static accessors through which the anonymous callbacks and other callers reach the private
     * fields.
     */
    public static AdConfig getEndCardManager(RewardVideoGate controller) {
        return controller.endCardManager;
    }

    public static RewardDialog getRewardDialog(RewardVideoGate controller) {
        return controller.rewardDialog;
    }
}
