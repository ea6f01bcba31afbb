// Stand-in for the ad SDK's reward/full-screen video page (not in the sources): only what the built
// callers use, which is the Activity itself.
package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import android.app.Activity;

public class TTBaseVideoActivity extends Activity {
    private Object videoController;
    public Object getVideoController() { return videoController; }
    public void handlePlayableAction(int a0) {}
    public void closeAd() {}
    private boolean skipAllowed;
    public boolean isSkipAllowed() { return skipAllowed; }
    private RootLayout rootLayout = new RootLayout();
    public RootLayout getRootLayout() { return rootLayout; }
    /** The page's root layout and its scene frames (empty here). */
    public static class RootLayout {
        public android.widget.FrameLayout getSceneFrameContainer() { return null; }
        public android.widget.FrameLayout getSceneFrame() { return null; }
    }
    public void resumeVideo() {}
    public void onBarHidden() {}
    public void onVideoComplete() {}
    public void refreshLayout() {}
    private int topBarVisibility;
    public void setTopBarVisibility(int a0) { topBarVisibility = a0; }
    public void pauseVideo() {}
    public void onBarShown() {}
    private int skipState;
    public void updateSkipState(int a0) { skipState = a0; }
    private boolean freeSkip;
    public boolean isFreeSkip() { return freeSkip; }
    public void onVideoCountdownFinished() {}
    public void refreshTopBar() {}
    private int countdownVisibility;
    public void setCountdownVisibility(int a0) { countdownVisibility = a0; }
    public void refreshCloseButton() {}
    public void setControlsVisible(boolean a0, boolean a1) {}
    private int rewardStatus;
    public void setRewardStatus(int a0) { rewardStatus = a0; }
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public android.os.Handler getHandler() { return handler; }
    private boolean skipShown;
    public boolean isSkipShown() { return skipShown; }
    private ExtraInfoProvider extraInfoProvider;
    public ExtraInfoProvider getExtraInfoProvider() { return extraInfoProvider; }
    private final VideoPlayManager videoPlayManager = new VideoPlayManager();
    public VideoPlayManager getVideoPlayManager() { return videoPlayManager; }
    private boolean extraReportEnabled;
    public boolean isExtraReportEnabled() { return extraReportEnabled; }
    private java.util.Map<String, Object> adClickExtras;
    public java.util.Map<String, Object> getAdClickExtras() { return adClickExtras; }
    /** What getExtraInfoProvider() answers: extra report values of the page (none here). */
    public static class ExtraInfoProvider {
        private Object extraValue;
        public Object getExtraValue() { return extraValue; }
        public void appendToJson(org.json.JSONObject json) {}
        public void appendToMap(java.util.Map<String, Object> map) {}
    }
    /** What getVideoPlayManager() answers: the page's playback position (nothing plays here). */
    public static class VideoPlayManager {
        private long progress;
        private int duration;
        public long getProgress() { return progress; }
        public int getDuration() { return duration; }
    }
    public void stopTimer() {}
    public void onEndCardSkip() {}
    public void hideEndCardControls() {}
    public void showEndCard() {}
    public void handleDownloadEvent(int a0) {}
    private com.bytedance.sdk.openadsdk.core.clickfilter.report.EmptyViewReporter emptyViewReporter;
    public void setEmptyViewReporter(com.bytedance.sdk.openadsdk.core.clickfilter.report.EmptyViewReporter v) { emptyViewReporter = v; }
    public void updateRemainingTime(int a0, boolean a1) {}
    public void onRewardVerified(int a0) {}
    public void pauseForDialog() {}
    public void resumeFromDialog() {}
    public void sendReward() {}
    public void showEndPage(boolean a0, boolean a1) {}
    private final EventReporter eventReporter = new EventReporter();
    public EventReporter getEventReporter() { return eventReporter; }
    /** What getEventReporter() answers: the page's event reports (sends nothing here). */
    public static class EventReporter {
        public void reportEvent(String event, int code, String message) {}
        public void reportSlide(boolean byUser, int page, Object meta) {}
    }
    private com.bytedance.sdk.openadsdk.core.component.reward.countdown.BaseRewardPage adController;
    /** The page controller in charge (countdown, end card...). */
    public com.bytedance.sdk.openadsdk.core.component.reward.countdown.BaseRewardPage getAdController() { return adController; }
    private boolean playbackClosed;
    public boolean isPlaybackClosed() { return playbackClosed; }
    /** Resumes the page's video at a position: nothing plays here. */
    public void resumeAt(long position, boolean autoPlay) {}
    /** Ends the page with a result code. */
    public void finishWithCode(int code) { finish(); }
    public void exitWithCode(int code) { finish(); }
}
