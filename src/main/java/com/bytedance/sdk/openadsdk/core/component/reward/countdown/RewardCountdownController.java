/*
 * Drives a short bottom-bar countdown on top of the reward video page. setupComponents wires the
 * shared VideoController into both click handlers' renderer and reporter components, then builds
 * and attaches the bottom bar, and starts the timer only when a trigger mode is configured. Each
 * onTimerTick calls tickIfStarted, which checks the trigger with refreshProgress and then advances
 * the countdown; reaching zero sets isFinished and reports the reward through the bottom bar. The
 * bottom bar calls back through playableCallback to show or hide itself, which pauses or resumes
 * the video, and it reads progress and completion from the flags kept here.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.countdown;

import app.common.text.StringDecryptor;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.render.video.BaseAdRenderer;
import com.bytedance.sdk.openadsdk.core.clickfilter.report.PlayEventReporter;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.business.overlay2.RewardBottomBarView;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.config.LandingPageConfig;
import com.bytedance.sdk.openadsdk.core.state.AppInfoState;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;


/**
 * 底部条倒计时控制器（RewardCountdownController）
 * <p>
 * 核心逻辑：
 * 1. 定时器回调中按配置的触发方式判断是否接近触发点
 * 2. 接近触发点时启动 4 秒倒计时并初始化底部条
 * 3. 倒计时结束后通过底部条上报奖励事件
 * 4. 通过 {@link #currentPosition} 记录视频进度回调的位置
 * </p>
 */
public class RewardCountdownController extends BaseRewardPage {

    /**
     * Created in setupComponents; startCountdown, tickCountdown and completeTask dereference it
     * without a null check, so setupComponents must run before any of them.
     */
    private RewardBottomBarView rewardBusiness;
    /** 固定倒计时秒数 */
    private final int initialCountdown = 4;
    /** 当前剩余倒计时秒数 */
    private long countdownSeconds = 4;
    /** 是否在定时器回调中检查触发条件 */
    private final AtomicBoolean isStarted = new AtomicBoolean(false);
    /** 倒计时是否已启动 */
    private final AtomicBoolean isCountingDown = new AtomicBoolean(false);
    /** 倒计时是否已结束 */
    private final AtomicBoolean isFinished = new AtomicBoolean(false);
    /** 视频是否已播放完成 */
    private final AtomicBoolean isEndReached = new AtomicBoolean(false);
    /** 最近一次进度回调的播放位置 */
    public final AtomicLong currentPosition = new AtomicLong();

    public RewardCountdownController(TTBaseVideoActivity activityImpl, AdInfo3 adInfo) {
        super(activityImpl, adInfo);
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        // Runs the base end-of-video handling first, then replaces both skip-area texts on the top
        // bar.
        topBar.updateSkipText(false,
                StringDecryptor.decryptString(new byte[]{}, 87),
                NativeDecoder.decodeString(new byte[]{}, 139), false, true);
    }

    @Override
    public void onRewardReached() {
        super.onRewardReached();
        topBar.updateSkipText(false, NativeDecoder.decodeString(new byte[]{}, 248),
                NativeDecoder.decodeString(new byte[]{}, 253), false, true);
    }

    @Override
    public void onProgressUpdate() {
        super.onProgressUpdate();
        // Cleared on every progress update, which releases the hold that setupComponents sets when
        // it starts the timer.
        this.holdProgress = false;
        // 已播放秒数达到配置值，或页面允许时，显示第二段文案
        boolean canProgress = (int) (videoManager.getPlaybackPositionMs() / 1000) >= timeConfig.getSkipSeconds()
                || activity.isSkipAllowed();

        // A completed video keeps only the second text and returns before the countdown text is
        // built.
        if (videoManager.isPlayCompleted()) {
            topBar.updateSkipText(false, null, NativeDecoder.decodeString(new byte[]{}, 93), false, true);
            return;
        }

        int currentDuration = videoManager.getCountdown();
        // Outside the ready state the first text is the remaining count followed by a suffix; the
        // second text and the last flag appear only when canProgress holds.
        if (!videoManager.isVideoReadyState()) {
            topBar.updateSkipText(false,
                    currentDuration +
                            StringDecryptor.decryptString(new byte[]{}, 100),
                    canProgress ? NativeDecoder.decodeString(new byte[]{}, 91)
                            : "",
                    false, canProgress);
        }

    }

    @Override
    public boolean isRenderTypeSupported() {
        // The five capability overrides here all return true unconditionally.
        return true;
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
    public boolean handlesClickEvent() {
        return true;
    }

    @Override
    public boolean isAnimationAllowed() {
        return true;
    }

    @Override
    public void setupComponents() {
        // Both handlers are optional; each present one gives the same playableCallback to its
        // renderer and its play-event reporter, so either can drive the bottom bar.
        if (alternateClickHandler != null) {
            alternateClickHandler.getComponent(BaseAdRenderer.class)
                    .setVideoController(playableCallback);

            alternateClickHandler.getComponent(PlayEventReporter.class)
                    .setVideoController(playableCallback);
        }
        if (clickHandler != null) {
            clickHandler.getComponent(BaseAdRenderer.class)
                    .setVideoController(playableCallback);

            clickHandler.getComponent(PlayEventReporter.class)
                    .setVideoController(playableCallback);
        }

        rewardBusiness =
                new RewardBottomBarView(activity, adInfo,
                        playableCallback);

        // Attaches the bar to the scene frame container and scene frame taken from the activity's
        // root layout.
        rewardBusiness.attach(activity.getRootLayout()
                        .getSceneFrameContainer(),
                activity.getRootLayout()
                        .getSceneFrame());
        // A zero trigger mode disables the countdown: no timer is started and tickIfStarted
        // returns at once. Otherwise holdProgress stays true until the next onProgressUpdate.
        isStarted.set(LandingPageConfig.getDelaySeconds(adInfo) != 0);
        if (isStarted.get()) {
            startTimer();

            this.holdProgress = true;
        }
    }

    @Override
    public int getSceneType() {
        // Always 10, whatever the ad, because getCountdownLimit ignores its argument.
        return getCountdownLimit(adInfo);
    }

    @Override
    public VideoController getVideoController() {
        return playableCallback;
    }

    /**
     * Callback handed to the renderers, reporters and bottom bar; it routes their requests back to
     * this page's flags, video and activity.
     */
    private final VideoController playableCallback = new VideoController() {
        @Override
        public boolean isInterrupted() {
            return videoStatus.isInterrupted();
        }

        @Override
        public void stopTimer() {
            // Only clears isStarted, which also halts tickCountdown because tickIfStarted returns
            // first; the count and the bar are left as they are.
            resetStarted(RewardCountdownController.this);
        }

        @Override
        public Map<String, Object> getExtraParams() {
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecryptor.decryptString(new byte[]{},
                    98), NativeDecoder.decodeString(new byte[]{},
                    76));

            return map;
        }

        @Override
        public void hideBar() {
            // Clearing isFinished makes a later showBar depend on LandingPageConfig.shouldShowBar
            // alone.
            getIsFinished(RewardCountdownController.this).set(false);

            topLayout.setSkipVisibility(View.GONE);

            // Playable-mode pages leave the video paused when the bar hides.
            if (!isPlayableMode()) {
                activity.resumeVideo();
            }

            activity.onBarHidden();
        }

        @Override
        public boolean showBar() {
            // Runs completeTask and returns true when the countdown has finished or the config
            // asks for the bar; otherwise nothing changes.
            if (getIsFinished(RewardCountdownController.this).get()
                    || LandingPageConfig.shouldShowBar(adInfo)) {

                finishStep(RewardCountdownController.this);
                return true;
            }
            return false;
        }

        @Override
        public void onProgress(long start, long position) {
            // Runs onProgressUpdate before storing start, so that update still sees the previous
            // currentPosition. The position argument is not used.
            videoManager.setStartPosition(start);
            onProgressUpdate();
            currentPosition.set(start);
        }

        @Override
        public void resumeVideo() {
            activity.resumeVideo();
        }

        @Override
        public void onComplete() {
            RewardCountdownController.this.onVideoEnd();

            // Set after onVideoEnd, so isCompleted answers true from here on; nothing in this
            // class clears it.
            getIsEndReached(RewardCountdownController.this).set(true);
            activity.onVideoComplete();
        }

        @Override
        public boolean isCompleted() {
            return getIsEndReached(RewardCountdownController.this)
                    .get();
        }

        @Override
        public int getState() {
            // 1 once the countdown has finished, 2 before that or after hideBar clears the flag.
            return getIsFinished(RewardCountdownController.this).get()
                    ? 1 : 2;
        }

        @Override
        public long getCurrentPosition() {
            return currentPosition.get();
        }

        @Override
        public void closeAd() {
            TTBaseVideoActivity activityImpl = activity;
            if (activityImpl != null) {
                activityImpl.closeAd();
            }
        }
    };


    @Override
    public void refreshControls() {
        // Hides skip while showing the countdown, and enables close, sound and skip on the top bar
        // before the activity relays out.
        topLayout.setSkipVisibility(View.GONE);
        topLayout.setCountdownVisibility(View.VISIBLE);

        topBar.setCloseEnabled(true);
        topBar.setSoundEnabled(true);
        topBar.setSkipEnabled(true);
        topBar.setVisible(true);

        activity.refreshLayout();
    }

    /**
     * 检查是否需要启动倒计时
     * <p>
     * 倒计时已启动时直接返回；否则按配置的触发方式判断：
     * </p>
     * <ol>
     *     <li>{@code type == 1}：触发点为配置秒数，当前进度取已计时秒数 * 1000</li>
     *     <li>{@code type == 2}：触发点为视频时长的配置百分比（秒）</li>
     *     <li>{@code type == 3}：按剩余秒数判断</li>
     * </ol>
     */
    public void refreshProgress() {
        if (isCountingDown.get()) {
            return;
        }
        // progress is the playback position in ms and videoDuration comes from
        // getPlaybackPosition; both are narrowed to int before the checks.
        int progress = (int) videoManager.getPlaybackPositionMs();
        int videoDuration = (int) videoManager.getPlaybackPosition();
        int triggerMode = LandingPageConfig.getDelaySeconds(adInfo);
        switch (triggerMode) {
            case 2: {
                // Example: videoDuration 30000 and a configured value of 50 give 30000 * 0.001 *
                // 0.01 * 50 = 15, a trigger at 15 s; at progress 12000 the gap is 3000 ms, so the
                // countdown starts.
                int expectedMs = (int) (videoDuration * 0.001f *
                        0.01f * LandingPageConfig.getMaxTimes(adInfo));
                checkSkipThreshold(expectedMs,
                        videoDuration, progress, false);
                break;
            }
            case 3: {
                // In strict mode only this value matters; videoDuration and progress are passed
                // but ignored.
                int delaySec = getRemainingSeconds();
                checkSkipThreshold(delaySec,
                        videoDuration, progress, true);
                break;
            }

            case 1: {
                int intervalSec = LandingPageConfig.getMaxTimes(adInfo);
                // The current position here is the elapsed timer seconds scaled to ms: a
                // configured 10 s with 7 elapsed seconds leaves a gap of 10000 - 7000 = 3000,
                // which starts the countdown.
                checkSkipThreshold(intervalSec, videoDuration,
                        1000L * timeConfig.getElapsedSeconds(),
                        false);
                break;
            }

            default:
                break;
        }
    }

    /**
     * 判断是否启动倒计时。
     * <p>
     * 按剩余秒数判断时，不超过 3 秒即启动；否则触发点不超过视频时长、
     * 且位于当前进度之后 3200ms 以内时启动。
     * </p>
     *
     * @param thresholdMs  触发点（秒），或剩余秒数
     * @param videoDuration 视频总时长（ms）
     * @param currentPosition 当前进度（ms）
     * @param isStrictThreshold true 表示按剩余秒数判断
     */
    private void checkSkipThreshold(int thresholdMs, long videoDuration,
                                    long currentPosition, boolean isStrictThreshold) {
        if (isStrictThreshold) {
            if (thresholdMs <= 3) {
                startCountdown();
            }
            return;
        }

        // Zero or negative triggers never start the countdown in the non-strict modes.
        if (thresholdMs <= 0) {
            return;
        }
        long expectedMs = (long) thresholdMs * 1000L;
        if (expectedMs > videoDuration) {
            return;
        }
        long gap = expectedMs - currentPosition;
        // A trigger at or before the current position is ignored, so the start window is 1 to 3200
        // ms ahead of it.
        if (gap <= 0) {
            return;
        }
        if (Math.abs(gap) <= 3200L) {
            startCountdown();
        }
    }

    @Override
    public void onTimerTick() {
        // The countdown step runs before the preload check, so it advances even when the rest of
        // the tick returns early.
        tickIfStarted();

        if (!AdSwitchConfig.isPreloadAllowed(adInfo)) {
            return;
        }
        activity.setTopBarVisibility(View.VISIBLE);
        if (getCurrentStep() > getTotalSteps() || closed) {
            // This zero lasts only through handleReward, since appFlag is overwritten right after
            // it.
            AppInfoState.appFlag = 0;
        }

        handleReward(computeRewardResult(true));
        AppInfoState.appFlag = getAppFlag();
    }

    /**
     * 启动倒计时并初始化底部条。
     */
    private void startCountdown() {
        // Setting the flag first makes refreshProgress return early on every later tick, so
        // initBar runs at most once per instance.
        isCountingDown.set(true);
        rewardBusiness.initBar();
    }

    /**
     * 定时器回调：检查触发条件并推进倒计时。
     */
    private void tickIfStarted() {
        if (!isStarted.get()) {
            return;
        }

        refreshProgress();

        // Runs in the same tick that may have just started the countdown, so the first decrement
        // happens at once: 4 becomes 3 on the starting tick.
        tickCountdown();
    }

    /**
     * 倒计时减一秒并更新底部条文案；归零时标记结束并上报奖励事件。
     */
    private void tickCountdown() {
        if (!isCountingDown.get()) {
            return;
        }

        countdownSeconds--;

        // Past zero, further ticks make the value negative and take neither branch, so the reward
        // event is reported once.
        if (countdownSeconds == 0) {
            rewardBusiness.setCountdownText(countdownSeconds);
            isFinished.set(true);
            // Playable mode reports through alternateClickHandler, any other mode through
            // clickHandler.
            if (isPlayableMode()) {
                rewardBusiness.reportRewardEvent(alternateClickHandler);
            } else {
                rewardBusiness.reportRewardEvent(clickHandler);
            }
        } else if (countdownSeconds > 0) {
            rewardBusiness.setCountdownText(countdownSeconds);
        }
    }

    /** 停止在定时器回调中检查触发条件 */
    public static void resetStarted(RewardCountdownController controller) {
         controller.stopCountdown();
    }

    /** 显示跳过控件、暂停视频并收起底部条 */
    public static void finishStep(RewardCountdownController controller) {
        controller.completeTask();
    }

    private void stopCountdown() {
        isStarted.set(false);
    }

    private void completeTask() {
        // Shows the skip control and pauses the video while the bar fades out; hideBar reverses
        // these steps.
        topLayout.setSkipVisibility(View.VISIBLE);
        activity.pauseVideo();
        rewardBusiness.hideWithFade();
        activity.onBarShown();
    }

    /**
     * Static accessors through which playableCallback and other callers reach the private flags.
     */
    public static AtomicBoolean getIsFinished(RewardCountdownController controller) {
        return controller.isFinished;
    }

    public static AtomicBoolean getIsEndReached(RewardCountdownController controller) {
        return controller.isEndReached;
    }

    public static boolean isPlayable(AdInfo3 ad) {
        return LandingPageConfig.isEligible(ad);
    }

    public static int getCountdownLimit(AdInfo3 ad) {
        return 10;
    }
}
