// Stand-in for an ad SDK internal not in the sources: the base of the reward page controllers (countdown,
// end card, playable...). It keeps the activity and ad it is given; its parts (top bar, video state, click
// handlers) are plain holders that show and play nothing.
package com.bytedance.sdk.openadsdk.core.component.reward.countdown;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;

public class BaseRewardPage {
    protected TTBaseVideoActivity activity;
    protected AdInfo3 adInfo;
    protected TopBar topBar = new TopBar();
    protected com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardTopLayout topLayout = new TopLayout();
    protected VideoManager videoManager = new VideoManager();
    protected TimeConfig timeConfig = new TimeConfig();
    protected ClickHandler clickHandler;
    protected ClickHandler alternateClickHandler;
    protected VideoStatus videoStatus = new VideoStatus();
    protected boolean holdProgress;
    protected boolean closed;
    protected boolean isPortrait;
    protected boolean finished;
    protected com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout rewardLayout =
            new com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout();
    protected Engine engine;
    protected int layoutType;
    protected String sourceTag;

    public BaseRewardPage(TTBaseVideoActivity activity, AdInfo3 adInfo) {
        this.activity = activity;
        this.adInfo = adInfo;
    }

    public void onVideoEnd() { }
    public void onRewardReached() { }
    public void onProgressUpdate() { }
    public boolean isRenderTypeSupported() { return false; }
    public boolean isCountdownEnabled() { return false; }
    public boolean isPreloadEnabled() { return false; }
    public boolean handlesClickEvent() { return false; }
    public boolean isAnimationAllowed() { return false; }
    public void setupComponents() { }
    public int getSceneType() { return 0; }
    public VideoController getVideoController() { return null; }
    /** Where the page's video was when last looked at: nothing was looked at here. */
    public com.bytedance.sdk.openadsdk.core.video.controller.PlaybackSnapshot getPlaybackSnapshot() { return null; }
    public void refreshControls() { }
    public void onTimerTick() { }
    private int remainingSeconds;
    private int currentStep;
    private int totalSteps;
    private int appFlag;
    private boolean playableMode;
    public void startTimer() {}
    public int getRemainingSeconds() { return remainingSeconds; }
    public int getCurrentStep() { return currentStep; }
    public int getTotalSteps() { return totalSteps; }
    public boolean computeRewardResult(boolean a0) { return false; }
    public int getAppFlag() { return appFlag; }
    public boolean isPlayableMode() { return playableMode; }
    public void handleReward(boolean a0) {}
    public boolean isCloseAllowed() { return false; }
    public boolean isSkipAllowed() { return false; }
    public boolean isMuteAllowed() { return false; }
    public boolean isEndCardSupported() { return false; }
    public void handleBackPress() {}
    public void reportBackPress() {}
    public int getRewardType() { return 0; }
    public void updateCountdownText() {}
    public void onReset() {}
    public boolean shouldShowEndCard() { return false; }
    public void showEndCard() {}
    public void showEndCard2(int remaining) {}
    public boolean isFullScreen() { return false; }
    public int getElapsedSeconds() { return timeConfig.getElapsedSeconds(); }
    public int getDurationSeconds() { return 0; }
    public int getCountdownSeconds(boolean remaining) { return 0; }
    public boolean isTimerEnabled() { return false; }
    public int getSourceType() { return 0; }
    private int rewardCount;
    public void setRewardCount(int a0) { rewardCount = a0; }
    public boolean isVideoPlayable() { return false; }
    public android.view.View createView() { return null; }
    public com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout createLayout(boolean paused) { return rewardLayout; }
    public void bindLayout() {}
    public boolean isSkipEnabled() { return false; }
    public void onPlayStatus(int prePlayStatus) {}
    public void prepareAd() {}
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {}
    protected ReadyChecker readyChecker = new ReadyChecker();
    protected CloseInterceptor closeInterceptor = new CloseInterceptor();
    protected android.view.View endCardView;
    public android.view.View createEndCardView() { return endCardView; }
    public void onDestroy() {}
    public void onPause() {}
    public void onResume() {}
    public void onVideoStateChanged(boolean muted) {}
    public void onLayoutChange(boolean orientationChanged) {}
    public boolean canSkip() { return false; }
    public boolean canClose() { return false; }
    public com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase.Result2 showCloseDialog(
            com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardCallback callback) {
        return new com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase.Result2(false, 0, "");
    }
    public int getMaxSkipSeconds() { return 0; }
    public void initCountdownViews() {}
    public int getPlayedSeconds() { return (int) (videoManager.getPlaybackPositionMs() / 1000); }

    /** Whether the page's reward content is ready. */
    public static class ReadyChecker {
        private boolean ready;
        public boolean isReady() { return ready; }
        public void reset() { ready = false; }
    }
    /** Whether a close is taken over by something else (nothing here). */
    public static class CloseInterceptor {
        public boolean shouldIntercept() { return false; }
    }

    /** The page's top bar (skip text, close, sound and skip buttons). */
    public static class TopBar {
        public void updateSkipText(boolean a0, String a1, String a2, boolean a3, boolean a4) {}
        public void setCloseEnabled(boolean a0) {}
        public void setSoundEnabled(boolean a0) {}
        public void setSkipEnabled(boolean a0) {}
        public void setVisible(boolean a0) {}
        public void setShowDislike(boolean a0) {}
        public void switchLayout(int a0) {}
        public void setDislikeLeft(boolean a0) {}
        public void setTitle(String a0) {}
    }
    /** The page's template engine (none here). */
    public static class Engine {
        public void updateStatus(String status, int elapsed, int a2, boolean a3) {}
        public boolean isReady() { return false; }
        public boolean getState() { return false; }
        public void setEngineEnabled(boolean a0) {}
    }
    /** The top layout's skip and countdown views. */
    public static class TopLayout extends com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardTopLayout {
    }
    /** The video's play state. */
    public static class VideoManager {
        private long startPosition;
        public long getPlaybackPositionMs() { return 0; }
        public boolean isVideoPlaying() { return false; }
        public long getPlaybackPosition() { return 0; }
        public int getCountdown() { return 0; }
        public boolean isPlayCompleted() { return false; }
        public boolean isVideoReadyState() { return false; }
        public void setStartPosition(long a0) { startPosition = a0; }
    }
    /** The page's time settings. */
    public static class TimeConfig {
        public int getSkipSeconds() { return 0; }
        public int getElapsedSeconds() { return 0; }
        public int getRemaining() { return 0; }
    }
    /** A click handler's parts, by type. */
    public static class ClickHandler implements com.bytedance.sdk.openadsdk.core.interaction.AdInteractionCallback {
        public <T> T getComponent(Class<T> type) { return null; }
    }
    public static class VideoStatus {
        public boolean isInterrupted() { return false; }
    }
    protected ClickHandler extraClickHandler;
    protected EndCardLayout endCardLayout = new EndCardLayout();
    protected int screenOrientation;
    public boolean isDialogShowing() { return false; }
    public android.view.View createLayoutView() { return null; }
    public void onPlayStart() {}
    public boolean shouldHideControls() { return false; }
    public com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardTopLayout createTopLayout(boolean isLandscape) { return topLayout; }
    /** The page's end-card layout (none active here). */
    public static class EndCardLayout {
        private boolean active;
        public boolean isActive() { return active; }
        public void sendEvent(String name, org.json.JSONObject data) {}
    }
    public boolean supportsActivityResult() { return false; }
    protected com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawItem.ItemListener listener;
    protected float screenWidth;
    protected float screenHeight;
    protected boolean pageActive;
    protected String dialogConfig = "";
    protected VideoBinder videoBinder = new VideoBinder();
    protected Playback playback = new Playback();
    public void onStart() {}
    public void setVisible(boolean visible) {}
    public void onVisibilityChanged(boolean visible) {}
    public void initData() {}
    public boolean isMultiVideo() { return false; }
    public boolean needShowBar() { return false; }
    public boolean isLandscape() { return false; }
    public int getCountdownOffset() { return 0; }
    public void fillStatMap(java.util.Map<String, Object> map) {}
    public void addPageInfo(java.util.Map<String, Object> map) {}
    public void addPageJson(org.json.JSONObject json) {}
    public void bindContentView(android.view.View view) {}
    public String getDialogConfig() { return dialogConfig; }
    public void onSkip() {}
    public void notifySkip() {}
    public void onSkipAllowed() {}
    public void setMute(boolean muted) {}
    public void pauseVideo() {}
    public void resumeVideo() {}
    public void onLayoutReady() {}
    public float[] getDefaultSize() { return new float[]{screenWidth, screenHeight}; }
    /** Hands the current ad, player and video model to the page's video reports (none here). */
    public static class VideoBinder {
        public void bind(AdInfo3 adInfo, com.bykv.vk.openvk.component.video.api.qv.m player,
                com.bykv.vk.openvk.component.video.api.m.qv videoModel) {}
        public void setParams(java.util.Map<String, Object> params) {}
    }
    /** The page's playable bridge (nothing loaded here). */
    public static class Playback {
        public void sendState(org.json.JSONObject state) {}
        public boolean isDestroyed() { return false; }
    }
}
