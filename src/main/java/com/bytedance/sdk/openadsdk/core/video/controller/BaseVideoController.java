/*
 * Plays a single ad video inside a given container and keeps its view, progress, layout and event
 * reports in step with the player. The constructor builds a NativeVideoView and registers this
 * controller as its callback. startPlay then creates a player on first use, attaches
 * playerCallback and hands the model to preparePlayback. Player events are posted to mainHandler,
 * where they update the view and feed updatePlayProgress, which drives the end-of-play check, the
 * monotonic adjusted position and the listeners. Completion, replay and loop counting share
 * statusFlags, playCount, replayCount and hasPendingStart, and releasePlayer clears the player and
 * both listeners, so startPlay must run again afterwards.
 */
package com.bytedance.sdk.openadsdk.core.video.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.common.text.StringDecryptor;

import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.model.VideoError;
import com.bykv.vk.openvk.component.video.api.model.VideoMetrics;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.renderview.IRenderView;
import com.bykv.vk.openvk.component.video.api.view.IVideoView;
import com.bykv.vk.openvk.component.video.api.view.VideoViewCallback;
import com.bykv.vk.openvk.component.video.api.view.listener.FullScreenListener;
import com.bykv.vk.openvk.component.video.api.view.listener.VideoPlayListener;
import com.bykv.vk.openvk.component.video.api.view.listener.VideoStateListener;
import com.bykv.vk.openvk.component.video.core.player.DefaultVideoPlayer;
import com.bykv.vk.openvk.component.video.core.utils.ProgressUtils;
import com.bytedance.sdk.component.media.engine.EngineVideoPlayer;
import com.bytedance.sdk.component.media.stream.StreamVideoPlayer;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkStateReceiver;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.activity.VideoVisibilityHost;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdStyleConfig;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.config.TemplateConfig2;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.EventReport;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoView;
import com.bytedance.sdk.openadsdk.core.widget.VideoTipDialog;
import com.bytedance.sdk.openadsdk.effect.UpieHelper;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.report.counter.VideoEventReporter;
import com.bytedance.sdk.openadsdk.res.layout.video.LayoutVideoPlayLayoutForLive;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieLottieVideoPlayer;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieOverlayVideoPlayer;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieVideoView;
import com.bytedance.sdk.openadsdk.util.AdVideoChecker;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as mediaPlayer, nativeVideoController, statusFlags, mainHandler, currentPosition,
 * maxPosition, eventSender and muted are not declared here, so they come from the superclass of
 * the same simple name; subclasses only supply getVideoType.
 */
public abstract class BaseVideoController extends com.bytedance.sdk.openadsdk.core.video.player.BaseVideoController {
    /**
     * Both values stay 0 until the first onVideoSizeChanged; of the sizing paths, only
     * applyVideoLayout swaps non-positive sizes for the ad's own video size.
     */
    private int lastVideoWidth; // 视频宽高（用于尺寸适配）
    private int lastVideoHeight;
    /**
     * Set in onStarted; reportVideoEvent subtracts it from the current time to get the elapsed
     * play time it reports.
     */
    private long lastPlayTime;  // 上次开始播放的时间戳
    /**
     * Written by onProgressChanged when the user drags the bar, and read by onSeekTo as the seek
     * target, so a seek uses the last drag value rather than the value passed to onSeekTo.
     */
    private long lastProgressValue; // 拖动进度条选中的位置
    private VideoPlayListener mediaPlayerListener; // 播放器事件监听器
    /**
     * Held weakly so the listener can be collected; toggleFullScreen simply skips the callback
     * once the referent is gone.
     */
    private WeakReference<FullScreenListener> renderListenerRef; // 全屏/小屏切换回调
    /**
     * Overwritten with the player's duration on each processed progress update and used as the
     * denominator for every percent computed here, so percents read 0 until the first update
     * arrives.
     */
    public long videoDuration2; // 视频总时长（毫秒）
    private PlaybackListener playbackListener; // 播放生命周期回调
    /**
     * Changed only by playFrom while status flag 2 is unmarked, and passed to buildVideoLogParams
     * in getExtraParams.
     */
    public long startPosition = 0L; // 起始播放位置
    /**
     * Computed once per startPlay from the URL prefix and the tracking check; it is not read
     * inside this class.
     */
    public boolean urlWithoutPrefix = false;
    public boolean hasPlayStarted = false;
    /**
     * Copied into getExtraParams first, so any key that buildVideoLogParams also produces is
     * overwritten by the built value.
     */
    public Map<String, Object> extraInfo = null;
    /**
     * playCount grows only in resumePlayer when isReplayAllowed is false, while replayCount grows
     * on every resumePlayer call; loop ads count with replayCount, all other ads with playCount.
     */
    private final AtomicInteger playCount = new AtomicInteger(0);
    private final AtomicInteger replayCount = new AtomicInteger(0);
    /**
     * Set when preparePlayback starts and again when the delayed play task runs; pausePlayer
     * subtracts it to get playedDuration.
     */
    private long playStartTime = 0L;
    /**
     * Reset to 0 by startPlay and set by pausePlayer, so an error before completion reports 0 to
     * onPlayError.
     */
    private long playedDuration = 0L;

    /**
     * Works as a timer: scheduleProgressUpdate posts it with a delay on render start, and pause,
     * buffering, error, release and completion remove it, so it fires only if rendering runs
     * without interruption for the whole delay.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onPlayTimer();
            }
            if (playbackListener != null) {
                playbackListener.onPlayStart();
            }
        }
    };

    /**
     * Set when the user picks continue in the network tip; while true, handleNetworkChange posts
     * no new network check, and checkNetworkAndPlay clears it whenever it pauses playback for a
     * network change.
     */
    private boolean continuePlayChosen = false;
    /**
     * True from onRenderStart until onStarted or onBufferingStart clears it.
     */
    private boolean isRendering = false;
    private boolean isSoundEnabled = true;
    /**
     * Set only by applyVideoLayout and never cleared, so hasAdjustedSize stays true once any of
     * its layouts has run.
     */
    private boolean isSizeAdjusted = false;
    /**
     * Player callbacks post their view changes to mainHandler so they run on that handler's
     * thread, while the reporting calls at the end of onCompletion, onStarted and onError run
     * directly on the thread the player calls back on.
     */
    public IVideoPlayer.PlayerCallback playerCallback = new IVideoPlayer.PlayerCallback() {
        @Override
        public void onPrepared(IVideoPlayer player) {
            Logger2.d(StringDecryptor.decryptString(new byte[]{}, 8),
                    NativeDecoder.decodeString(new byte[]{}, 66));
        }

        @Override
        public void onPaused(IVideoPlayer player) {
            Logger2.d(StringDecryptor.decryptString(new byte[]{}, 102),
                    StringDecryptor.decryptString(new byte[]{}, 181));
            // Passing 0 to notifyFullScreen tells a VideoVisibilityHost context that the video is
            // visible, and 8 tells it the video is hidden.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainHandler.removeCallbacks(progressRunnable);
                    if (nativeVideoController != null) {
                        notifyFullScreen(0);
                        nativeVideoController.stopLoading();
                    }
                }
            });
        }

        @Override
        public void onCompletion(IVideoPlayer player) {
            Logger2.d(StringDecryptor.decryptString(new byte[]{}, 151),
                    NativeDecoder.decodeString(new byte[]{}, 90));
            // pausePlayer(false) runs the completion flow later on the handler, while the event 4
            // report and reportError(4) below run at once, so they fire before the end card
            // appears.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    pausePlayer(false);
                }
            });
            reportVideoEvent(4);
            reportError(4);
        }

        @Override
        public void onBufferingUpdate(IVideoPlayer player, int percent) {
            Logger2.d(StringDecryptor.decryptString(new byte[]{}, 146),
                    NativeDecoder.decodeString(new byte[]{}, 106));
        }

        @Override
        public void onStarted(IVideoPlayer player, long position) {
            Logger2.d(StringDecryptor.decryptString(new byte[]{}, 39),
                    StringDecryptor.decryptString(new byte[]{}, 147));
            // Clears the loading state and cancels the render timer, so a timer started by an
            // earlier onRenderStart cannot fire after a restart.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (nativeVideoController != null) {
                        notifyFullScreen(0);
                        nativeVideoController.stopLoading();
                        mainHandler.removeCallbacks(progressRunnable);
                        isRendering = false;
                    }
                }
            });
            // Passing false means playFrom records the start position only while status flag 2 is
            // still unmarked.
            playFrom(position, false);
            lastPlayTime = System.currentTimeMillis();
            // reportPlayDuration sends its event once per status flag 1024, so later onStarted
            // calls send nothing until the flags are reset.
            reportPlayDuration();
            if (playbackListener != null) {
                playbackListener.onPrepared();
            }
        }

        @Override
        public void onError(final IVideoPlayer player, final VideoError error) {
            // A null error is dropped before logging, so neither the listeners nor the reports see
            // it.
            if (error == null) {
                return;
            }
            Logger2.d(NativeDecoder.decodeString(new byte[]{}, 184),
                    new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 224))
                    .append(error.getCode()).append(NativeDecoder.decodeString(new byte[]{}, 141)).append(error.getMessage()).toString());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    int code = error.getCode();
                    if (code == 308) {
                        IVideoPlayer current = mediaPlayer;
                        // 非当前播放器实例的错误
                        if (current != null && current != player && player instanceof DefaultVideoPlayer) {
                            int state = ((DefaultVideoPlayer) player).getState();
                            // Only code 308 from a DefaultVideoPlayer that is not the current
                            // player and is in state 200 or 203 is ignored; errors from
                            // runPendingTasks pass a null player and always go through.
                            if (state == 200 || state == 203) {
                                Logger2.i(StringDecryptor.decryptString(new byte[]{}, 148),
                                        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 200)).append(code)
                                        .append(StringDecryptor.decryptString(new byte[]{}, 112)).append(state).toString());
                                return;
                            }
                        }
                    }
                    // The error is forwarded through sendErrorEvent, and the view then gets the
                    // same teardown as a pause before both listeners hear of it.
                    int extra = error.getExtra();
                    String message = error.getMessage();
                    sendErrorEvent(code, extra, message, null);
                    mainHandler.removeCallbacks(progressRunnable);
                    if (nativeVideoController != null) {
                        notifyFullScreen(0);
                        nativeVideoController.stopLoading();
                    }
                    if (mediaPlayerListener != null) {
                        // The percent uses currentPosition over videoDuration2; for example 15000
                        // of 60000 gives 25 if getPercent returns the rounded percentage.
                        mediaPlayerListener.onPlayError(playedDuration,
                                ProgressUtils.getPercent(currentPosition, videoDuration2));
                    }
                    if (playbackListener != null) {
                        playbackListener.onPlayError(code, error.getMessage());
                    }
                }
            });
            // This report runs outside the posted task and does not depend on the 308 filter
            // above, so a filtered error still reaches reportPlayError.
            int code = error.getCode();
            String message = error.getMessage();
            reportPlayError(code, message);
        }

        @Override
        public void onReleased(IVideoPlayer player, boolean z) {
            Logger2.d(NativeDecoder.decodeString(new byte[]{}, 186),
                    StringDecryptor.decryptString(new byte[]{}, 107));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mainHandler.removeCallbacks(progressRunnable);
                    if (nativeVideoController != null) {
                        notifyFullScreen(0);
                        nativeVideoController.stopLoading();
                    }
                }
            });
        }

        @Override
        public void onVideoSizeChanged(IVideoPlayer player, int width, int height) {
            Logger2.d(NativeDecoder.decodeString(new byte[]{}, 58),
                    StringDecryptor.decryptString(new byte[]{}, 102));
            // The size is stored before updateProgressLayout posts its work, so the posted sizing
            // task reads these values.
            lastVideoWidth = width;
            lastVideoHeight = height;
            updateProgressLayout();
        }

        @Override
        public void onRenderStart(IVideoPlayer player, int i, int i1, int i2) {
            Logger2.d(NativeDecoder.decodeString(new byte[]{}, 48),
                    NativeDecoder.decodeString(new byte[]{}, 247));
            // Hides the cover, tells the host the video is hidden, and starts the render timer
            // that later calls onPlayTimer and onPlayStart.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (nativeVideoController != null) {
                        notifyFullScreen(8);
                        nativeVideoController.hideCover();
                        scheduleProgressUpdate();
                        isRendering = true;
                    }
                }
            });
        }

        @Override
        public void onBufferingStart(IVideoPlayer player, int i) {
            Logger2.d(StringDecryptor.decryptString(new byte[]{}, 178),
                    NativeDecoder.decodeString(new byte[]{}, 75));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (nativeVideoController != null) {
                        notifyFullScreen(0);
                        nativeVideoController.stopLoading();
                        mainHandler.removeCallbacks(progressRunnable);
                        isRendering = false;
                    }
                }
            });
        }

        @Override
        public void onProgress(final IVideoPlayer player, final long position, final long duration) {
            // Updates within 50 ms of the last applied position are dropped; with currentPosition
            // 1000, position 1040 is ignored and 1050 is processed. currentPosition changes only
            // inside the posted updatePlayProgress, so several quick updates can pass this check
            // before the first one lands.
            if (Math.abs(position - currentPosition) < 50L) {
                return;
            }
            Logger2.d(StringDecryptor.decryptString(new byte[]{}, 181),
                    NativeDecoder.decodeString(new byte[]{}, 197), Long.valueOf(position),
                    StringDecryptor.decryptString(new byte[]{}, 106), Long.valueOf(duration));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressListener != null) {
                        progressListener.onProgress(position, duration);
                    }
                    updatePlayProgress(position, duration);
                    // In preview mode 2 a video longer than 60 s is cut at 60 s: with duration
                    // 90000 and position 60010 the player stops and the completion flow runs, and
                    // useCachedFrame keeps this from happening twice.
                    if (adModel.getPreviewMode() == 2 && duration > 60000L && position >= 60000L
                            && !useCachedFrame) {
                        useCachedFrame = true;
                        player.stop();
                        pausePlayer(false);
                    }
                }
            });
        }

        @Override
        public void onLogEvent(IVideoPlayer player, JSONObject object, String s) {
            if (AdSdkManager.getInstance().isDebugMode()) {
                object.optString(StringDecryptor.decryptString(new byte[]{}, 202));
                object.optString(NativeDecoder.decodeString(new byte[]{}, 198));
                object.optString(NativeDecoder.decodeString(new byte[]{}, 90));
                object.optString(StringDecryptor.decryptString(new byte[]{}, 63));
                object.optString(StringDecryptor.decryptString(new byte[]{}, 229));
                object.optString(StringDecryptor.decryptString(new byte[]{}, 214));
                object.optString(StringDecryptor.decryptString(new byte[]{}, 162));
                object.optString(StringDecryptor.decryptString(new byte[]{}, 33));
                object.optLong(StringDecryptor.decryptString(new byte[]{}, 80));
                object.optLong(NativeDecoder.decodeString(new byte[]{}, 148));
            }
            // Every log event goes to the server with the context, the ad and the type name worked
            // out in the constructor, whether or not debug mode is on.
            AdEventReporter2.sendToServer(contextRef.get(), adModel, adTypeName,
                    NativeDecoder.decodeString(new byte[]{}, 221), object);
        }
    };

    /**
     * Replaced with the live network type in the constructor; handleNetworkChange compares against
     * it to spot a real change.
     */
    private int networkType = 1; // 当前网络类型
    /**
     * Forwards each broadcast to handleNetworkChange, which ignores repeats of the current type.
     */
    private final NetworkStateReceiver.Listener networkChangeReceiver = new NetworkStateReceiver.Listener() {
        @Override
        public void onNetworkChanged(Context context, Intent intent, boolean z, int type) {
            handleNetworkChange(context, type);
        }
    };
    private boolean layoutRequested = false;
    /**
     * Running maximum kept by adjustPosition; getLastPlayTime returns it and
     * isPlayCompletedRecently compares against it.
     */
    private long lastAdjustedPosition = 0L;
    /**
     * Set by pausePlayer after a normal completion and cleared by checkProgressThreshold when it
     * ends play early, so that early end fires at most once per completion.
     */
    private AtomicBoolean hasPendingStart = new AtomicBoolean(false);
    public ViewGroup videoContainer;
    public AdConfig videoModel;
    private final int adStyle;
    private final String adTypeName;

    /**
     * contextRef, adModel and videoModel must be set before initVideoController, because the
     * NativeVideoView it builds receives adModel and videoModel; adStyle and adTypeName are
     * derived afterwards from the same ad.
     */
    public BaseVideoController(Context context, ViewGroup videoContainer, AdInfo3 adInfo, AdConfig videoModel) {
        networkType = NetworkUtils.getNetworkType(context);
        this.videoContainer = videoContainer;
        contextRef = new WeakReference<>(context);
        adModel = adInfo;
        this.videoModel = videoModel;
        initVideoController(context);
        adStyle = AdUtils2.getAdStyle(adModel);
        adTypeName = AdUtils2.getAdTypeName(adModel);
    }

    /**
     * Returns true when there is no ad, or when getReportExtras is exactly 100.0F;
     * updateProgressLayout uses the result to choose between screen-based sizing and container
     * fitting.
     */
    public boolean isVideoFinished() {
        AdInfo3 adInfo = adModel;
        if (adInfo == null) {
            return true;
        }
        return adInfo.getReportExtras() == 100.0F;
    }

    public boolean isPrepared() {
        return hasPendingStart.get();
    }

    /**
     * Reports code -1 before releasing, because the report needs the player state that
     * releasePlayer clears.
     */
    @Override
    public void onDestroyPlayer() {
        reportError(-1);
        releasePlayer();
    }

    @Override
    public boolean isRenderingStarted() {
        return isRendering;
    }

    public abstract int getVideoType();

    /**
     * Loop ads count through replayCount, which grows on every resumePlayer; other ads count
     * through playCount.
     */
    public int getPlayCount() {
        if (AdVideoChecker.isLoopAd(adModel)) {
            return replayCount.get();
        }
        return playCount.get();
    }

    /**
     * Ends play early when the reported position reaches within 200 ms of getVideoDuration while
     * still being more than 200 ms before the player's own duration. For example, with
     * getVideoDuration 15000, player duration 30000 and position 14850: 14850 >= 14800 and the gap
     * is 15150, so the flag clears and the completion flow runs; render type 8 also stops the
     * player.
     */
    private void checkProgressThreshold(long position, long duration) {
        if (hasVideoDuration()) {
            final int playMode = adModel.getRenderType();
            if (isStateAllowed(playMode)) {
                long videoDuration = getVideoDuration();
                if (hasCompletedPlay() && position >= videoDuration - 200L && hasPendingStart.get()
                        && Math.abs(position - duration) > 200L) {
                    hasPendingStart.set(false);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pausePlayer(true);
                            if (playMode == 8) {
                                getMediaPlayer().stop();
                            }
                        }
                    });
                }
            }
        }
        // Runs on every update, whether or not the early end fired, to keep lastAdjustedPosition
        // moving.
        adjustPosition(position);
    }

    /**
     * Maps the position onto a count of all plays: position minus getVideoDuration plus
     * getMediaPosition times getPlayCount. With getVideoDuration 15000, getMediaPosition 15000,
     * play count 1 and position 3000 the result is 3000. A lower result returns the stored
     * maximum, so the value never goes back.
     */
    public long adjustPosition(long position) {
        long mediaPosition = getMediaPosition();
        long adjusted = position - getVideoDuration() + mediaPosition * getPlayCount();
        long last = this.lastAdjustedPosition;
        if (adjusted < last) {
            return last;
        }
        this.lastAdjustedPosition = adjusted;
        return adjusted;
    }

    @Override
    public int getBufferedPercent() {
        // Uses maxPosition, the furthest position reached, not the real buffer level; with
        // maxPosition 30000 of 60000 it reports half.
        return ProgressUtils.getPercent(maxPosition, videoDuration2);
    }

    public boolean isPlayerReady() {
        // mediaPlayer is read without a null check, so callers may use this only while a player
        // exists.
        return mediaPlayer.isReady();
    }

    @Override
    public void onResumePlayback() {
        if (nativeVideoController != null) {
            nativeVideoController.resetStatus();
            nativeVideoController.dismissNetworkTip();
            nativeVideoController.refreshViews();
        }
        Logger2.d(NativeDecoder.decodeString(new byte[]{}, 173),
                StringDecryptor.decryptString(new byte[]{}, 20), Boolean.valueOf(surfaceReady));
        // A paused player is resumed through the superclass tasks; when the surface is not ready
        // and the model has no auto resume and the ad is not an Upie video, statusReporter waits
        // for readiness, otherwise postPlaybackTask runs. A player that is not paused plays from
        // currentPosition with the current mute state.
        IVideoPlayer player = mediaPlayer;
        if (player != null) {
            if (player.isPaused()) {
                if (!surfaceReady) {
                    VideoModel model = eventSender;
                    if ((model == null || !model.isAutoResume()) && !UpieHelper.isUpieVideo(adModel)) {
                        postWhenReady(statusReporter);
                    } else {
                        postPlaybackTask();
                    }
                } else {
                    postPlaybackTask();
                }
                Logger2.d(StringDecryptor.decryptString(new byte[]{}, 36),
                        NativeDecoder.decodeString(new byte[]{}, 247), Boolean.valueOf(surfaceReady));
            } else {
                mediaPlayer.play(false, currentPosition, muted);
            }
        }
        // Reports only when play has not already completed once (flag 64 unmarked, or started, or
        // looping) and play has begun (flag 2) or the ad loops; stopPlayer and reportWithParams
        // use the same test.
        if ((!statusFlags.isMarked(64) || hasStarted() || isLooping()) && (statusFlags.isMarked(2) || AdVideoChecker.isLoopAd(adModel))) {
            reportProgressEvent();
        }
    }

    public boolean isPlayingNow() {
        IVideoPlayer player = mediaPlayer;
        return player != null && player.isPlaying();
    }

    public void reportProgressIfNeeded() {
        if ((!statusFlags.isMarked(64) || hasStarted() || isLooping()) && (statusFlags.isMarked(2) || AdVideoChecker.isLoopAd(adModel))) {
            reportProgressEvent();
        }
    }

    /**
     * Returns the monotonic adjusted position from adjustPosition, not a clock time.
     */
    public long getLastPlayTime() {
        return lastAdjustedPosition;
    }

    /**
     * With a known duration it defers to isPlayCompletedRecently; otherwise any counted play is
     * enough.
     */
    public boolean hasCompletedPlay() {
        if (hasVideoDuration()) {
            return isPlayCompletedRecently();
        }
        return hasStarted();
    }

    public boolean hasAdjustedSize() {
        return isSizeAdjusted;
    }

    /**
     * Sizes for full screen only when checkVideoLoadable returns false, that is when context,
     * render view and player exist, the ad has neither template nor extra info, and its flow is
     * not 1.
     */
    private void adjustVideoSize(int width, int height) {
        try {
            Logger2.d(StringDecryptor.decryptString(new byte[]{}, 172),
                    new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 155))
                    .append(adModel.getMaterialJson()).toString());
            if (checkVideoLoadable()) {
                return;
            }
            Logger2.d(StringDecryptor.decryptString(new byte[]{}, 210),
                    StringDecryptor.decryptString(new byte[]{}, 205));
            int[] screenSize = ScreenUtils2.getRealScreenSize(SdkContext.getContext());
            boolean isVertical = adModel.getOrientation() == 1;
            float screenWidth = screenSize[0];
            float screenHeight = screenSize[1];
            float videoWidth = width;
            float videoHeight = height;
            // When the video's shape disagrees with the ad orientation, such as a wide video in a
            // vertical ad, applyVideoLayout scales it to the screen edge and the rest is skipped.
            if (isVertical) {
                if (videoWidth > videoHeight) {
                    applyVideoLayout(screenWidth, screenHeight, videoWidth, videoHeight, true);
                    return;
                }
            } else if (videoWidth < videoHeight) {
                applyVideoLayout(screenWidth, screenHeight, videoWidth, videoHeight, false);
                return;
            }
            float videoRatio = videoWidth / videoHeight;
            float screenRatio = screenWidth / screenHeight;
            boolean fitted;
            if (isVertical) {
                // A vertical ad on a screen narrower than 9:16 with an exact 9:16 video is sized
                // to the screen height: on 1080x2400 (ratio 0.45) a 720x1280 video becomes
                // 1350x2400. Any other case fills the whole screen.
                if (screenRatio < 0.5625F && videoRatio == 0.5625F) {
                    videoWidth = 9.0F * screenHeight / 16.0F;
                    videoHeight = screenHeight;
                    fitted = true;
                } else {
                    fitted = false;
                }
            } else if (screenRatio > 1.7777778F && videoRatio == 1.7777778F) {
                videoHeight = 9.0F * screenWidth / 16.0F;
                fitted = true;
                videoWidth = screenWidth;
            } else {
                fitted = false;
            }
            Logger2.d(NativeDecoder.decodeString(new byte[]{}, 191),
                    new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 192)).append(videoHeight)
                    .append(StringDecryptor.decryptString(new byte[]{}, 64)).append(videoWidth).toString());
            if (!fitted) {
                Logger2.d(StringDecryptor.decryptString(new byte[]{}, 39),
                        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 141)).append(screenHeight)
                        .append(StringDecryptor.decryptString(new byte[]{}, 124)).append(screenWidth).toString());
            } else {
                screenHeight = videoHeight;
                screenWidth = videoWidth;
            }
            int layoutWidth = (int) screenWidth;
            int layoutHeight = (int) screenHeight;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            // Rule 13 is RelativeLayout.CENTER_IN_PARENT, so the resized view is centred and any
            // overflow is split evenly.
            layoutParams.addRule(13);
            IRenderView renderView = getRenderView();
            if (renderView instanceof TextureView || renderView instanceof UpieVideoView) {
                if (renderView instanceof TextureView) {
                    ((TextureView) renderView).setLayoutParams(layoutParams);
                } else {
                    ((UpieVideoView) renderView).setLayoutParams(layoutParams);
                }
                // Unlike the other sizing paths, this one also resizes the container to match the
                // render view, but only when the container already has layout params.
                ViewGroup.LayoutParams containerParams = videoContainer.getLayoutParams();
                if (containerParams != null) {
                    containerParams.height = layoutHeight;
                    containerParams.width = layoutWidth;
                    videoContainer.setLayoutParams(containerParams);
                }
            }
        } catch (Throwable e) {
            Logger2.e(StringDecryptor.decryptString(new byte[]{}, 204),
                    NativeDecoder.decodeString(new byte[]{}, 100), e);
        }
    }

    /**
     * Runs the end-of-play bookkeeping at most once until the flags reset: when flag 64 is already
     * marked and the ad has neither started nor loops, nothing happens.
     */
    private void handlePlayStart(boolean z) {
        if (statusFlags.isMarked(64) && !hasStarted() && !isLooping()) {
            return;
        }
        statusFlags.mark(64);
        // Without a known duration or ad, the progress jumps to the full duration and the complete
        // event is sent, whatever fromProgress says.
        if (!hasVideoDuration() || adModel == null) {
            long duration = videoDuration2;
            updatePlayProgress(duration, duration);
            maxPosition = currentPosition = videoDuration2;
            reportCompleteEvent();
            return;
        }
        // An early end from checkProgressThreshold also reports completion and, unless the render
        // type is 8, clears the flags and restarts from 0 so the next play is counted again.
        if (z) {
            reportCompleteEvent();
            if (adModel.getRenderType() != 8) {
                statusFlags.reset();
                startReplay();
                playFrom(0L, true);
            }
        } else {
            long duration = videoDuration2;
            updatePlayProgress(duration, duration);
            maxPosition = currentPosition = videoDuration2;
        }
    }

    /**
     * After this mediaPlayer is null, so the next startPlay builds a new player through
     * runPendingTasks; both listeners are cleared and must be set again.
     */
    @Override
    public void releasePlayer() {
        IVideoPlayer player = mediaPlayer;
        if (player != null) {
            player.release();
            mediaPlayer = null;
        }
        if (nativeVideoController != null) {
            nativeVideoController.release();
        }
        mainHandler.removeCallbacks(progressRunnable);
        // Also removes every other callback and message queued on mainHandler, including posted
        // player events not yet run.
        mainHandler.removeCallbacksAndMessages(null);
        mediaPlayerListener = null;
        playbackListener = null;
    }

    /**
     * Returns true, meaning skip the full-screen sizing, unless the context, render view and
     * player all exist and the ad has no template info, no extra info and a flow other than 1.
     */
    private boolean checkVideoLoadable() throws Throwable {
        if (contextRef != null && contextRef.get() != null && getRenderView() != null && mediaPlayer != null) {
            AdInfo3 adInfo = adModel;
            if (adInfo != null && TemplateConfig2.getTemplateInfo(adInfo) == null
                    && TemplateConfig2.getExtraInfo(adModel) == null && adModel.getFlow() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the video view with controls and progress bar hidden, tells the host the video is
     * hidden and clears the progress; used by seekInternal before a reset seek.
     */
    private void resetVideoView() {
        if (nativeVideoController != null) {
            nativeVideoController.setVideoViewVisibility(0);
            nativeVideoController.setControlsVisible(false, false);
            nativeVideoController.showProgressBar(false);
            nativeVideoController.hideControls();
            notifyFullScreen(8);
            nativeVideoController.resetProgress();
        }
    }

    /**
     * Returns null once the context has been collected or when no view exists, which makes every
     * sizing path skip its work.
     */
    private IRenderView getRenderView() {
        if (contextRef == null || contextRef.get() == null || nativeVideoController == null) {
            return null;
        }
        return nativeVideoController.getRenderView();
    }

    /**
     * Chooses and builds the player from the ad type; eventSender must already be set for the
     * engine checks, which startPlay does before calling here.
     */
    private boolean runPendingTasks() {
        AdInfo3 adInfo = adModel;
        if (UpieHelper.isUpieVideo(adInfo)) {
            IRenderView renderView = getRenderView();
            // Without a render view an Upie player cannot be built, so a 60008/10005 error goes
            // through playerCallback with a null player and the method returns false, which makes
            // startPlay give up.
            if (renderView == null) {
                if (playerCallback != null) {
                    VideoError error = new VideoError(60008, 10005,
                            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 77))
                            .append(nativeVideoController == null).toString());
                    playerCallback.onError(null, error);
                }
                Logger2.i(StringDecryptor.decryptString(new byte[]{}, 241),
                        StringDecryptor.decryptString(new byte[]{}, 96));
                return false;
            }
            int adType = AdUtils2.getAdType(adModel);
            DefaultVideoPlayer player = new DefaultVideoPlayer(String.valueOf(adType));
            VideoModel primaryRequest = AdVideoInfo.getPrimaryVideo(adInfo);
            mediaPlayer = new UpieLottieVideoPlayer(renderView, UpieHelper.getUpieConfig(adInfo), player, primaryRequest);
        } else if (UpieHelper.isUpieOverlay(adInfo)) {
            IRenderView renderView = getRenderView();
            if (renderView == null) {
                if (playerCallback != null) {
                    VideoError error = new VideoError(60008, 10005,
                            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 81))
                            .append(nativeVideoController == null).toString());
                    playerCallback.onError(null, error);
                }
                Logger2.i(StringDecryptor.decryptString(new byte[]{}, 142),
                        StringDecryptor.decryptString(new byte[]{}, 152));
                return false;
            }
            int adType = AdUtils2.getAdType(adModel);
            IVideoPlayer player;
            // The engine player is used only when the SDK reports engine support and the model
            // asks for player kind 1; otherwise the default player is wrapped.
            if (SdkVersion.isEngineSupported() && eventSender.getPlayerKind() == 1) {
                player = new EngineVideoPlayer(SdkContext.getContext(), String.valueOf(adType));
            } else {
                player = new DefaultVideoPlayer(String.valueOf(adType));
            }
            mediaPlayer = new UpieOverlayVideoPlayer(player, UpieHelper.getUpieConfig(adInfo), renderView);
        } else {
            int adType = AdUtils2.getAdType(adModel);
            // When tracking is allowed the stream player wins over the engine and default players,
            // regardless of player kind.
            if (AdMetricsHelper.canTrack(adModel)) {
                mediaPlayer = new StreamVideoPlayer(SdkContext.getContext(), isValid(),
                        AdVideoInfo.getVideoDurationSeconds(adModel), SdkContext.getSettings().getPlayerConfig(), null);
            } else if (SdkVersion.isEngineSupported() && eventSender.getPlayerKind() == 1) {
                mediaPlayer = new EngineVideoPlayer(SdkContext.getContext(), String.valueOf(adType));
            } else {
                mediaPlayer = new DefaultVideoPlayer(String.valueOf(adType));
            }
        }
        return true;
    }

    /**
     * For loop ads the limit is inclusive here but exclusive in isReplayAllowed: with a limit of 3
     * and replayCount 3, isReplayAllowed is false while isLooping is still true; at 4 both are
     * false.
     */
    @Override
    public boolean isLooping() {
        if (!AdVideoChecker.isLoopAd(adModel)) {
            return super.isLooping();
        }
        double limit = AdVideoInfo.getPlayerSettings(adModel).getLoopLimit();
        return replayCount.get() <= limit;
    }

    @Override
    public boolean hasStarted() {
        // True once resumePlayer has counted a play in playCount, whatever replayCount holds.
        return playCount.get() > 0;
    }

    /**
     * Keeps one screen edge and scales the other to the video's aspect: on a 1080x2400 portrait
     * screen a 720x1280 video becomes 1080x1920. Landscape keeps the screen height and scales the
     * width. Only the render view is resized, and only when a container exists.
     */
    private void adjustVideoSizeFull(int width, int height) {
        try {
            WeakReference<Context> contextRef = this.contextRef;
            if (contextRef != null && contextRef.get() != null && getRenderView() != null && mediaPlayer != null && adModel != null) {
                int[] screenSize = ScreenUtils2.getRealScreenSize(SdkContext.getContext());
                boolean isVertical = adModel.getOrientation() == 1;
                float screenWidth = screenSize[0];
                float screenHeight = screenSize[1];
                float videoWidth = width;
                float videoHeight = height;
                if (isVertical) {
                    if (videoWidth > videoHeight) {
                        applyVideoLayout(screenWidth, screenHeight, videoWidth, videoHeight, true);
                        return;
                    }
                    screenHeight = videoHeight * screenWidth / videoWidth;
                } else {
                    if (videoWidth < videoHeight) {
                        applyVideoLayout(screenWidth, screenHeight, videoWidth, videoHeight, false);
                        return;
                    }
                    screenWidth = videoWidth * screenHeight / videoHeight;
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) screenWidth, (int) screenHeight);
                layoutParams.addRule(13);
                if (videoContainer != null) {
                    IRenderView renderView = getRenderView();
                    if (renderView instanceof TextureView) {
                        ((TextureView) renderView).setLayoutParams(layoutParams);
                        return;
                    }
                    if (renderView instanceof UpieVideoView) {
                        ((UpieVideoView) renderView).setLayoutParams(layoutParams);
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.e(NativeDecoder.decodeString(new byte[]{}, 146),
                    NativeDecoder.decodeString(new byte[]{}, 170), e);
        }
    }

    /**
     * When isReplayAllowed is false the play is counted in playCount and tracked; replayCount
     * always grows. Without a known duration the flags reset and a new start is recorded before
     * the player restarts, and ended clears so the next completion runs normally.
     */
    @Override
    public void resumePlayer() {
        if (mediaPlayer != null) {
            if (!isReplayAllowed()) {
                playCount.getAndAdd(1);
                reportVideoPlayTrack();
            }
            replayCount.getAndAdd(1);
            if (!hasVideoDuration()) {
                statusFlags.reset();
                startReplay();
                playFrom(0L, true);
            }
            setEnded(false);
            mediaPlayer.restart();
        }
    }

    /**
     * The callback fills a JSON object with a loop marker and, when positive, the bitrate from the
     * model's metrics, then stores it as a string under one key of the event.
     */
    public void reportVideoPlayTrack() {
        AdInfo3 adInfo = adModel;
        if (adInfo != null) {
            String typeName = AdUtils2.getAdTypeName(adInfo);
            new EventReport.ReportBuilder()
                    .setTag(StringDecryptor.decryptString(new byte[]{}, 110))
                    .setEventName(typeName)
                    .setTimestamp(adModel.getUniqueKey())
                    .setCategory(adModel.getSlotName())
                    .send(new ReportCallback() {
                @Override
                public void onReport(JSONObject object) throws JSONException {
                    JSONObject params = new JSONObject();
                    if (AdVideoChecker.isLoopAd(adModel)) {
                        params.put(StringDecryptor.decryptString(new byte[]{}, 20), 1);
                    }
                    if (eventSender != null) {
                        VideoMetrics metrics = eventSender.getVideoMetrics();
                        if (metrics != null && metrics.getBitrate() > 0.0) {
                            params.put(NativeDecoder.decodeString(new byte[]{}, 230), metrics.getBitrate());
                        }
                    }
                    object.put(NativeDecoder.decodeString(new byte[]{}, 40), params.toString());
                }
            });
        }
    }

    /**
     * Asks the view whether a seek from this position should reset it; nativeVideoController must
     * not be null here.
     */
    private boolean isWithinBounds(int i) {
        return nativeVideoController.shouldResetOnSeek(i);
    }

    /**
     * Returns 0 when no player exists, so positions read before startPlay or after releasePlayer
     * are 0.
     */
    @Override
    public int getCurrentPosition2() {
        IVideoPlayer player = mediaPlayer;
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        isSoundEnabled = enabled;
    }

    /**
     * Values 0 and 8 are the landscape and reverse-landscape ActivityInfo constants, and 1024 is
     * the window fullscreen flag: portrait sets it and landscape clears it. A failed orientation
     * request is swallowed and the window flags still change.
     */
    public void setScreenOrientation(int orientation) {
        if (!hasContext()) {
            return;
        }
        boolean isLandscape = orientation == 0 || orientation == 8;
        Context context = contextRef.get();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        try {
            activity.setRequestedOrientation(orientation);
        } catch (Throwable ignored) {
        }
        if (!isLandscape) {
            activity.getWindow().setFlags(1024, 1024);
            return;
        }
        activity.getWindow().clearFlags(1024);
    }

    @Override
    public boolean isReplayAllowed() {
        if (!AdVideoChecker.isLoopAd(adModel)) {
            return super.isLooping();
        }
        double limit = AdVideoInfo.getPlayerSettings(adModel).getLoopLimit();
        return replayCount.get() < limit;
    }

    /**
     * Close and back buttons are hidden; the view is built on the application context while its
     * layout uses the given context, and this controller becomes its callback for clicks and
     * seeks.
     */
    @SuppressLint("InflateParams")
    private void initVideoController(Context context) {
        EnumSet<IVideoView.Flag> flags = EnumSet.noneOf(IVideoView.Flag.class);
        flags.add(IVideoView.Flag.hideCloseBtn);
        flags.add(IVideoView.Flag.hideBackBtn);
        nativeVideoController = new NativeVideoView(context.getApplicationContext(),
                new LayoutVideoPlayLayoutForLive(context), true, flags, adModel, this, videoModel);
        nativeVideoController.setCallback((VideoViewCallback) this);
    }

    /**
     * Seeking to -1 is raised by seekTo to the player's start position, so this restarts from the
     * earliest allowed point.
     */
    @Override
    public void resetState() {
        NativeVideoView view = nativeVideoController;
        if (view != null) {
            view.hideControls();
            nativeVideoController.resetStatus();
        }
        NativeVideoView view2 = nativeVideoController;
        if (view2 != null) {
            view2.refreshViews();
        }
        seekTo(-1L);
    }

    /**
     * CLOSE ends play with error code 3; CONTINUE_PLAY resumes and remembers the choice so later
     * network changes do not prompt again.
     */
    @Override
    public void onMenuAction(VideoTipDialog.Action action, String s) {
        switch (action) {
            case PAUSE:
                stopPlayer();
                return;
            case CLOSE:
                onPlayFailed(true, 3);
                return;
            case CONTINUE_PLAY:
                onResumePlayback();
                ready = false;
                continuePlayChosen = true;
                break;
            default:
                break;
        }
    }

    /**
     * Reads the live network type rather than the one passed in: any type other than 4 and 0
     * pauses play, marks ready, clears the continue choice and returns the tip's result; type 4
     * clears ready and hides the tip; type 0 changes nothing. Both 4 and 0 return true.
     */
    private boolean checkNetworkAndPlay(int type) {
        int netWorkType = NetworkUtils.getNetworkType(SdkContext.getContext());
        if (netWorkType != 4 && netWorkType != 0) {
            stopPlayer();
            ready = true;
            continuePlayChosen = false;
            if (nativeVideoController != null && adModel != null) {
                return nativeVideoController.showNetworkTip(type, AdVideoInfo.getPrimaryVideo(adModel), true);
            }
        } else if (netWorkType == 4) {
            ready = false;
            if (nativeVideoController != null) {
                nativeVideoController.dismissNetworkTip();
            }
        }
        return true;
    }

    /**
     * Unchanged types are ignored; a change posts a network check unless the user already chose to
     * continue, and the new type is stored either way so the same change is not handled twice.
     */
    private void handleNetworkChange(Context context, int networkType) {
        if (!hasContext()) {
            return;
        }
        if (this.networkType == networkType) {
            return;
        }
        if (!continuePlayChosen) {
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    checkNetworkAndPlay(2);
                }
            });
        }
        this.networkType = networkType;
    }

    /**
     * Records the start only while status flag 2 is unmarked, so later calls in the same play
     * leave startPosition unchanged.
     */
    public void playFrom(long position, boolean z) {
        if (!statusFlags.isMarked(2)) {
            startPosition = position;
            reportPlayState(z);
            hasPlayStarted = true;
        }
    }

    @Override
    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public void setRenderListener(FullScreenListener listener) {
        renderListenerRef = new WeakReference<>(listener);
    }

    /**
     * Event code, current position and media duration go into one JSON object; the per-type event
     * is sent only once per flag 512, while the live or metrics report follows each time with the
     * time since the last onStarted.
     */
    @Override
    public void reportVideoEvent(int i) {
        if (!AdMetricsHelper.canTrack(adModel)) {
            return;
        }
        int videoType = getVideoType();
        long duration = System.currentTimeMillis() - lastPlayTime;
        JSONObject object = new JSONObject();
        try {
            object.putOpt(StringDecryptor.decryptString(new byte[]{}, 0), i);
            object.putOpt(StringDecryptor.decryptString(new byte[]{}, 10), getCurrentPosition2());
            object.putOpt(NativeDecoder.decodeString(new byte[]{}, 248), getMediaDuration());
        } catch (Exception e) {
            Logger2.logException(e);
        }
        if (!statusFlags.isMarked(512)) {
            statusFlags.mark(512);
            if (videoType == 1) {
                String progress = VideoEventReporter.getSessionId(nativeVideoController);
                AdEventReporter2.sendJsonStrEvent(adModel, NativeDecoder.decodeString(new byte[]{}, 242), duration,
                        object, progress);
            } else if (videoType == 2) {
                String progress = VideoEventReporter.getSessionId(nativeVideoController);
                AdEventReporter2.sendJsonStrEvent(adModel, StringDecryptor.decryptString(new byte[]{}, 108), duration,
                        object, progress);
            }
        }
        if (AdMetricsHelper.canTrack(adModel)) {
            if (LiveAdManager.getInstance().isLiveAd(adModel)) {
                LiveAdManager.getInstance().report(NativeDecoder.decodeString(new byte[]{}, 77), adModel, duration);
                return;
            }
            AdMetricsHelper.reportLiveMetrics(NativeDecoder.decodeString(new byte[]{}, 180), adModel, duration);
        }
    }

    /**
     * The position is clamped up to the player's start position and maxPosition only grows; the
     * player is told to play from there and then to seek, so a paused player resumes at the new
     * point.
     */
    @Override
    public void seekTo(long position) {
        currentPosition = Math.max(position, getMediaPlayer().getStartPosition());
        maxPosition = Math.max(maxPosition, getCurrentPosition());
        NativeVideoView view = nativeVideoController;
        if (view != null) {
            view.resetStatus();
        }
        IVideoPlayer player = mediaPlayer;
        if (player != null) {
            player.play(false, currentPosition, muted);
            mediaPlayer.seekTo(currentPosition);
        }
    }

    /**
     * After exactly one counted play, completion means the adjusted position reached within 400 ms
     * of the media position: with media position 15000 the threshold is 14600. Two or more counted
     * plays return true, and no counted play returns false.
     */
    public boolean isPlayCompletedRecently() {
        boolean started = hasStarted();
        if (started && getPlayCount() < 2) {
            long threshold = getMediaPosition() - 400L;
            if (lastAdjustedPosition >= threshold) {
                return true;
            }
            started = false;
        }
        return started;
    }

    @Override
    public void pause() {
        IVideoPlayer player = mediaPlayer;
        if (player != null) {
            player.pause();
        }
    }

    /**
     * A null model is logged and ignored; otherwise the model becomes eventSender and the value
     * from updateVideoDuration is kept as the start position for a fresh play.
     */
    private void preparePlayback(VideoModel model) throws Exception {
        if (model == null) {
            sendLogEvent(StringDecryptor.decryptString(new byte[]{}, 224));
            return;
        }
        this.eventSender = model;
        final long initialPosition = updateVideoDuration(model);
        // The player gets the model and player type only if it already exists, which startPlay
        // ensures before calling here.
        if (mediaPlayer != null) {
            AdInfo3 adInfo = adModel;
            if (adInfo != null) {
                model.setTag(String.valueOf(AdUtils2.getAdStyle(adInfo)));
            }
            model.setSource(1);
            mediaPlayer.setVideoModel(model);
            mediaPlayer.setPlayerType(getPlayerType());
        }
        playStartTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(model.getUrl())) {
            // The cover is hidden and then shown again, so the final state is visible until
            // onRenderStart hides it.
            nativeVideoController.setCoverVisibility(8);
            nativeVideoController.setCoverVisibility(0);
            postWhenReady(new Runnable() {
                @Override
                public void run() {
                    // The delayed task gives up when status flag 1 is set; otherwise it clears the
                    // flags and records a new start unless the last play already counts as
                    // completed.
                    if (statusFlags.isMarked(1)) {
                        sendLogEvent(NativeDecoder.decodeString(new byte[]{}, 252));
                        return;
                    }
                    statusFlags.reset();
                    if (!hasVideoDuration() || !isPlayCompletedRecently()) {
                        startReplay();
                    }
                    playStartTime = System.currentTimeMillis();
                    nativeVideoController.setVideoViewVisibility(0);
                    // A fresh play at position 0 starts from the start position from
                    // updateVideoDuration; a resumed or seeked play keeps currentPosition.
                    if (mediaPlayer != null && currentPosition == 0L) {
                        mediaPlayer.play(true, initialPosition, muted);
                        return;
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.play(true, currentPosition, muted);
                    }
                }
            });
            return;
        }
        sendLogEvent(NativeDecoder.decodeString(new byte[]{}, 177));
    }

    /**
     * Sent only when tracking is allowed and only for video types 1 and 2, each with its own event
     * name and the view's session id.
     */
    private void reportPlayError(int errorCode, String message) {
        if (!AdMetricsHelper.canTrack(adModel)) {
            return;
        }
        int videoType = getVideoType();
        if (videoType == 1) {
            String progress = VideoEventReporter.getSessionId(nativeVideoController);
            AdEventReporter2.sendThreeEvent(adModel, NativeDecoder.decodeString(new byte[]{}, 159), errorCode, message,
                    progress);
            return;
        }
        if (videoType == 2) {
            String progress = VideoEventReporter.getSessionId(nativeVideoController);
            AdEventReporter2.sendThreeEvent(adModel, NativeDecoder.decodeString(new byte[]{}, 66), errorCode, message,
                    progress);
        }
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    @Override
    public void onMoreClick(IVideoView videoView, View view) {
    }

    @Override
    public void setMediaPlayerListener(VideoPlayListener listener) {
        this.mediaPlayerListener = listener;
    }

    /**
     * isFullScreen flips before the Activity check, so a non-Activity context changes the flag but
     * neither orientation nor view; z picks reverse landscape (8) over landscape (0).
     */
    public void toggleFullScreen(IVideoView videoView, View view, boolean z, boolean z1) {
        if (!hasContext()) {
            return;
        }
        setFullScreen(!isFullScreen);
        if (!(contextRef.get() instanceof Activity)) {
            return;
        }
        if (isFullScreen) {
            setScreenOrientation(z ? 8 : 0);
            if (nativeVideoController != null) {
                nativeVideoController.enterFullScreen(videoContainer);
                nativeVideoController.showProgressBar(false);
            }
        } else {
            setScreenOrientation(1);
            if (nativeVideoController != null) {
                nativeVideoController.exitFullScreen(videoContainer);
                nativeVideoController.showProgressBar(false);
            }
        }
        // The listener is told the new state only if it has not been collected.
        WeakReference<FullScreenListener> weakReference = renderListenerRef;
        FullScreenListener renderListener;
        if (weakReference != null) {
            renderListener = weakReference.get();
        } else {
            renderListener = null;
        }
        if (renderListener != null) {
            renderListener.onFullScreenChanged(isFullScreen);
        }
    }

    /**
     * The view is released before the event 1 report; onPlayFailed then reports code 3 and
     * releases the player.
     */
    @Override
    public void onCloseClick(IVideoView videoView, View view) {
        if (nativeVideoController != null) {
            nativeVideoController.release();
        }
        reportVideoEvent(1);
        onPlayFailed(true, 3);
    }

    /**
     * In full screen, back only leaves full screen and returns to portrait; otherwise it ends play
     * like the close button.
     */
    @Override
    public void onBackClick(IVideoView videoView, View view) {
        if (isFullScreen) {
            setFullScreen(false);
            if (nativeVideoController != null) {
                nativeVideoController.exitFullScreen(videoContainer);
            }
            setScreenOrientation(1);
            return;
        }
        reportVideoEvent(1);
        onPlayFailed(true, 3);
    }

    @Override
    public void onSeekStart(IVideoView videoView, int i) {
        if (nativeVideoController != null) {
            nativeVideoController.refreshControlsTimeout();
        }
    }

    @Override
    public void setVideoStateListener(VideoStateListener listener) {
    }

    /**
     * Pausing is unconditional, but the report uses the same completion and started test as
     * reportProgressIfNeeded, sent with null params.
     */
    @Override
    public void stopPlayer() {
        IVideoPlayer player = mediaPlayer;
        if (player != null) {
            player.pause();
        }
        if ((!statusFlags.isMarked(64) || hasStarted() || isLooping()) && (statusFlags.isMarked(2) || AdVideoChecker.isLoopAd(adModel))) {
            reportEventWithParams((Map<String, Object>) null);
        }
    }

    /**
     * nativeVideoController is used without a null check, and isPlayerReady needs a player, so
     * this is only valid while both exist; a playing player hides the controls after the timeout
     * refresh.
     */
    @Override
    public void onSurfaceToggle(IVideoView videoView, View view, boolean z, boolean z1) {
        if (soundOn) {
            stopPlayer();
        }
        if (z && !soundOn && !isPlayerReady()) {
            nativeVideoController.setPlayButtonState(!isPlayingNow(), false);
            nativeVideoController.showControls(z1, true, false);
        }
        IVideoPlayer player = mediaPlayer;
        if (player != null && player.isPlaying()) {
            nativeVideoController.refreshControlsTimeout();
            nativeVideoController.hideControls();
            return;
        }
        nativeVideoController.refreshControlsTimeout();
    }

    @Override
    public void onProgressChanged(IVideoView videoView, int i, boolean z) {
        if (!hasContext()) {
            return;
        }
        long duration = videoDuration2;
        // Converts a percent to milliseconds: i = 25 with duration 60000 gives 25 * 60000 / 100 =
        // 15000. With duration 0 the stored value is 0, so a seek goes to the start.
        long position = (long) (i * duration * 1.0F / 100.0F);
        if (duration > 0L) {
            lastProgressValue = (int) position;
        } else {
            lastProgressValue = 0L;
        }
        NativeVideoView view = nativeVideoController;
        if (view != null) {
            view.setSeekPosition(lastProgressValue);
        }
    }

    @Override
    public void onSeekTo(IVideoView videoView, int i) {
        if (mediaPlayer == null) {
            return;
        }
        // Seeks to the last dragged value and resets the view only when the view says the position
        // calls for it.
        seekInternal(lastProgressValue, isWithinBounds(i));
    }

    @Override
    public void onPlayPauseClick(IVideoView videoView, View view) {
        // Playing pauses and shows the play button; a player neither playing nor paused is
        // reattached and restarted at currentPosition through seekTo; a paused player resumes
        // through onResumePlayback.
        if (mediaPlayer != null && hasContext()) {
            if (mediaPlayer.isPlaying()) {
                stopPlayer();
                nativeVideoController.setPlayButtonState(true, false);
                nativeVideoController.refreshControlsTimeout();
                return;
            }
            if (!mediaPlayer.isPaused()) {
                if (nativeVideoController != null) {
                    nativeVideoController.attachTo(videoContainer);
                }
                seekTo(currentPosition);
                if (nativeVideoController != null) {
                    nativeVideoController.setPlayButtonState(false, false);
                }
            } else {
                onResumePlayback();
                if (nativeVideoController != null) {
                    nativeVideoController.setPlayButtonState(false, false);
                }
            }
        }
    }

    /**
     * Same as stopPlayer but passes the caller's map to the report.
     */
    @Override
    public void reportWithParams(Map<String, Object> map) {
        IVideoPlayer player = mediaPlayer;
        if (player != null) {
            player.pause();
        }
        if ((!statusFlags.isMarked(64) || hasStarted() || isLooping()) && (statusFlags.isMarked(2) || AdVideoChecker.isLoopAd(adModel))) {
            reportEventWithParams(map);
        }
    }

    @Override
    public boolean startPlay(VideoModel model) {
        if (model == null) {
            sendLogEvent(StringDecryptor.decryptString(new byte[]{}, 165));
            return false;
        }
        IVideoPlayer player = mediaPlayer;
        // A paused player just resumes; none of the setup below runs and true is returned.
        if (player != null && player.isPaused()) {
            mediaPlayer.resume();
            return true;
        }
        this.eventSender = model;
        model.getUrl();
        if (TextUtils.isEmpty(model.getUrl())) {
            Logger2.i(StringDecryptor.decryptString(new byte[]{}, 205),
                    StringDecryptor.decryptString(new byte[]{}, 140));
            sendLogEvent(NativeDecoder.decodeString(new byte[]{}, 177));
            return false;
        }
        // True when the URL lacks the prefix and tracking is off; the model URL must be non-empty
        // here, which the check above ensures.
        urlWithoutPrefix = !model.getUrl().startsWith(StringDecryptor.decryptString(new byte[]{}, 76))
                && !AdMetricsHelper.canTrack(adModel);
        muted = model.isMute();
        // A positive start position in the model moves currentPosition there and raises
        // maxPosition to at least that value.
        if (model.getStartPosition() > 0L) {
            long start = model.getStartPosition();
            currentPosition = start;
            long max = maxPosition;
            maxPosition = max > start ? max : start;
        }
        NativeVideoView view = nativeVideoController;
        if (view != null) {
            view.resetStatus();
            notifyFullScreen(8);
            nativeVideoController.resetProgress();
            nativeVideoController.setVideoSize(model.getVideoWidth(), model.getVideoHeight());
            nativeVideoController.attachTo(videoContainer);
        }
        try {
            // The callback is attached only when the player is created, so each player gets it
            // exactly once; a false from runPendingTasks ends the attempt after logging.
            if (mediaPlayer == null) {
                if (!runPendingTasks()) {
                    sendLogEvent(NativeDecoder.decodeString(new byte[]{}, 126));
                    return false;
                }
                mediaPlayer.setCallback(playerCallback);
            }
            // playedDuration is reset before preparePlayback so an error in the new play reports 0
            // instead of the last play's time.
            refreshSurface();
            playedDuration = 0L;
            preparePlayback(model);
            return true;
        } catch (Throwable e) {
            sendLogEvent(e.getMessage());
            Logger2.i(NativeDecoder.decodeString(new byte[]{}, 131),
                    new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 197)).append(e.getMessage())
                    .toString());
            return false;
        }
    }

    @Override
    public void setEventSender(VideoModel model) {
        this.eventSender = model;
    }

    /**
     * Delegates to applyVideoLayout with the real screen size and fills the width for vertical
     * ads; that call skips a portrait video in a vertical ad, since it needs width at least
     * height.
     */
    private void fitVideoToView(int width, int height) {
        try {
            WeakReference<Context> contextRef = this.contextRef;
            if (contextRef != null && contextRef.get() != null && getRenderView() != null && mediaPlayer != null) {
                AdInfo3 adInfo = adModel;
                if (adInfo != null) {
                    boolean isVertical = adInfo.getOrientation() == 1;
                    int[] screenSize = ScreenUtils2.getRealScreenSize(SdkContext.getContext());
                    applyVideoLayout(screenSize[0], screenSize[1], width, height, isVertical);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    private void fitVideoToContainer(int width, int height) {
        try {
            if (getRenderView() != null && mediaPlayer != null) {
                ViewGroup container = videoContainer;
                if (container != null) {
                    int containerWidth = container.getWidth();
                    int containerHeight = videoContainer.getHeight();
                    float videoWidth = width;
                    float videoHeight = height;
                    float targetWidth = containerWidth;
                    float targetHeight = containerHeight;
                    // Fits the video inside the container and keeps its aspect: with a 1000x500
                    // container and a 1920x1080 video, 1.92 <= 2.16, so the width becomes 1920 *
                    // 500 / 1080 = 888 and the height stays 500.
                    if (videoWidth / (targetWidth * 1.0F) <= videoHeight / (targetHeight * 1.0F)) {
                        targetWidth = videoWidth * (targetHeight / (videoHeight * 1.0F));
                    } else {
                        targetHeight = videoHeight * (targetWidth / (videoWidth * 1.0F));
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) targetWidth, (int) targetHeight);
                    layoutParams.addRule(13);
                    IRenderView renderView = getRenderView();
                    if (renderView instanceof TextureView) {
                        ((TextureView) renderView).setLayoutParams(layoutParams);
                        return;
                    }
                    if (renderView instanceof UpieVideoView) {
                        ((UpieVideoView) renderView).setLayoutParams(layoutParams);
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.e(NativeDecoder.decodeString(new byte[]{}, 222),
                    NativeDecoder.decodeString(new byte[]{}, 41), e);
        }
    }

    private void notifyPlayEnd(boolean completedEarly) {
        // onPlayEnd fires when the video has no known duration or when play ended early from
        // progress.
        if (playbackListener != null && (!hasVideoDuration() || completedEarly)) {
            playbackListener.onPlayEnd();
        }
    }

    @Override
    public void onFullScreenClick(IVideoView videoView, View view) {
        toggleFullScreen(videoView, view, false, false);
    }

    /**
     * Sends at most once per flag 1024 the time since the start stored under status value 1, only
     * for video types 1 and 2.
     */
    public void reportPlayDuration() {
        if (!AdMetricsHelper.canTrack(adModel)) {
            return;
        }
        int videoType = getVideoType();
        boolean reported = statusFlags.isMarked(1024);
        long startTime = statusFlags.getValue(1);
        if (!reported) {
            statusFlags.mark(1024);
            if (videoType == 1) {
                long playDuration = System.currentTimeMillis() - startTime;
                String progress = VideoEventReporter.getSessionId(nativeVideoController);
                AdEventReporter2.sendLongStrEvent(adModel, NativeDecoder.decodeString(new byte[]{}, 38), playDuration,
                        progress);
                return;
            }
            if (videoType == 2) {
                long playDuration = System.currentTimeMillis() - startTime;
                String progress = VideoEventReporter.getSessionId(nativeVideoController);
                AdEventReporter2.sendLongStrEvent(adModel, StringDecryptor.decryptString(new byte[]{}, 88), playDuration,
                        progress);
            }
        }
    }

    /**
     * Types 1, 2 and 5 wait the configured seconds times 1000 (10 s becomes 10000), type 3 uses
     * the per-style timeout as given, and any other type waits 5; any pending timer is replaced.
     */
    public void scheduleProgressUpdate() {
        int videoType = getVideoType();
        int delay = 5;
        if (videoType != 2 && videoType != 1 && videoType != 5) {
            if (videoType == 3) {
                delay = SdkContext.getSettings().getPlayTimeout(String.valueOf(adStyle));
            }
        } else {
            delay = SdkContext.getSettings().getPlayTimeoutSeconds() * 1000;
        }
        mainHandler.removeCallbacks(progressRunnable);
        mainHandler.postDelayed(progressRunnable, delay);
    }

    /**
     * The work is posted so it runs after the size fields are stored. Container fitting is the
     * default; for finished ads, the tracked landscape case (orientation 2) leaves the size alone,
     * and otherwise scale mode 0, 2 or any other value picks fitVideoToView, adjustVideoSizeFull
     * or adjustVideoSize.
     */
    public void updateProgressLayout() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!AdStyleConfig.isModeOneStyleTwo(adModel) && isVideoFinished()) {
                    if (AdMetricsHelper.canTrack(adModel) && adModel.getOrientation() == 2
                            && isVideoFinished()) {
                        return;
                    }
                    if (isVideoFinished()) {
                        if (adModel != null && adModel.getVideoScaleMode() == 0) {
                            fitVideoToView(lastVideoWidth, lastVideoHeight);
                            return;
                        }
                        if (adModel != null && adModel.getVideoScaleMode() == 2) {
                            adjustVideoSizeFull(lastVideoWidth, lastVideoHeight);
                            return;
                        }
                        adjustVideoSize(lastVideoWidth, lastVideoHeight);
                        return;
                    }
                    fitVideoToContainer(lastVideoWidth, lastVideoHeight);
                    return;
                }
                fitVideoToContainer(lastVideoWidth, lastVideoHeight);
            }
        });
    }

    /**
     * Despite its name this runs the completion flow: timer cancelled, host told the video is
     * visible, played time measured and an end card or replay button shown. It needs a live
     * context and view, and fromProgress tells an early end from a normal completion.
     */
    public void pausePlayer(boolean fromProgress) {
        if (!hasContext()) {
            return;
        }
        if (nativeVideoController == null) {
            return;
        }
        mainHandler.removeCallbacks(progressRunnable);
        notifyFullScreen(0);
        nativeVideoController.stopLoading();
        playedDuration = System.currentTimeMillis() - playStartTime;
        nativeVideoController.setCompleted(true);
        if (AdUtils2.isLandscapeAd(adModel)) {
            nativeVideoController.showEndCard(adModel, contextRef, true);
        } else {
            nativeVideoController.showReplay();
        }
        // Normal completion (false) sets hasPendingStart so checkProgressThreshold can end the
        // next play early; an early end leaves it cleared.
        handlePlayStart(fromProgress);
        if (!fromProgress) {
            hasPendingStart.set(true);
        }
        VideoPlayListener listener = mediaPlayerListener;
        if (listener != null) {
            listener.onPlayComplete(playedDuration, ProgressUtils.getPercent(currentPosition, videoDuration2));
        }
        notifyPlayEnd(fromProgress);
        ended = true;
    }

    /**
     * Does nothing unless tracking is allowed and the context implements VideoVisibilityHost;
     * visibility 0 is passed on as true.
     */
    public void notifyFullScreen(int visibility) {
        if (contextRef == null) {
            return;
        }
        if (!AdMetricsHelper.canTrack(adModel)) {
            return;
        }
        if (contextRef.get() == null) {
            return;
        }
        Context context = contextRef.get();
        if (context != null && context instanceof VideoVisibilityHost) {
            ((VideoVisibilityHost) context).onVideoVisibilityChanged(visibility == 0);
        }
    }

    /**
     * The bar shows the real percent only before any counted play and without looping; after that
     * it is pinned at 100. checkProgressThreshold runs before the listeners, so an early end is
     * already posted when they are called.
     */
    private void updatePlayProgress(long currentPosition, long totalTime) {
        this.currentPosition = currentPosition;
        videoDuration2 = totalTime;
        nativeVideoController.updateProgress(currentPosition, totalTime);
        int percent = ProgressUtils.getPercent(currentPosition, totalTime);
        if (!hasStarted() && !isLooping()) {
            nativeVideoController.setProgressPercent(percent);
        } else {
            nativeVideoController.setProgressPercent(100);
        }
        checkProgressThreshold(currentPosition, totalTime);
        // Listener failures are logged and swallowed, so one bad listener cannot break progress
        // handling.
        try {
            VideoPlayListener listener = mediaPlayerListener;
            if (listener != null) {
                listener.onProgressUpdate(currentPosition, totalTime);
            }
            PlaybackListener playback = playbackListener;
            if (playback != null) {
                playback.onProgress(currentPosition, totalTime);
            }
        } catch (Throwable e) {
            Logger2.e(StringDecryptor.decryptString(new byte[]{}, 42),
                    StringDecryptor.decryptString(new byte[]{}, 221), e);
        }
    }

    private void seekInternal(long position, boolean reset) {
        if (mediaPlayer == null) {
            return;
        }
        if (reset) {
            resetVideoView();
        }
        mediaPlayer.seekTo(position);
    }

    // 传入的视频宽高无效时，使用广告素材中的视频宽高
    private void applyVideoLayout(float screenWidth, float screenHeight, float videoWidth, float videoHeight, boolean fillWidth) {
        try {
            if (videoWidth <= 0.0F || videoHeight <= 0.0F) {
                videoWidth = AdVideoInfo.getVideoWidth(adModel);
                videoHeight = AdVideoInfo.getVideoHeight(adModel);
            }
            // Only positive sizes go on; if both the given and the ad's sizes are invalid nothing
            // changes and isSizeAdjusted stays as it was.
            if (!(videoHeight <= 0.0F) && !(videoWidth <= 0.0F)) {
                RelativeLayout.LayoutParams layoutParams;
                // Filling the width needs a video at least as wide as it is tall: on a 1080-wide
                // screen a 1920x1080 video becomes 1080x607. Otherwise the video must be at least
                // as tall as it is wide and fills the screen height.
                if (fillWidth) {
                    if (videoWidth < videoHeight) {
                        return;
                    }
                    layoutParams = new RelativeLayout.LayoutParams((int) screenWidth, (int) (videoHeight * screenWidth / videoWidth));
                } else {
                    if (videoWidth > videoHeight) {
                        return;
                    }
                    layoutParams = new RelativeLayout.LayoutParams((int) (videoWidth * screenHeight / videoHeight), (int) screenHeight);
                }
                layoutParams.addRule(13);
                IRenderView renderView = getRenderView();
                if (renderView instanceof TextureView) {
                    ((TextureView) renderView).setLayoutParams(layoutParams);
                } else if (renderView instanceof UpieVideoView) {
                    ((UpieVideoView) renderView).setLayoutParams(layoutParams);
                }
                // Marked even when the render view is neither a TextureView nor an UpieVideoView
                // and no params were set.
                isSizeAdjusted = true;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns a new map on each call, so callers can change it without touching extraInfo.
     */
    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> extraInfo = this.extraInfo;
        if (extraInfo != null) {
            for (Map.Entry<String, Object> entry : extraInfo.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, Object> entry : AdUtils2.buildVideoLogParams(startPosition, adModel, getMediaPlayer()).entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    /**
     * playAgain is ignored; the error code is reported before the player and view are released.
     */
    @Override
    public void onPlayFailed(boolean playAgain, int error) {
        reportError(error);
        releasePlayer();
    }

    @Override
    public boolean isValid() {
        // Always true; runPendingTasks passes this value into the stream player it builds.
        return true;
    }

    @Override
    public boolean isLiveStream() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * onPrepared comes from onStarted, onPlayStart from the render timer, onPlayEnd from
     * notifyPlayEnd, onPlayError from the error handler and onProgress from updatePlayProgress,
     * all but onPrepared on mainHandler.
     */
    public interface PlaybackListener {
        void onPrepared();

        void onPlayStart();

        void onPlayEnd();

        void onPlayError(int code, String message);

        void onProgress(long position, long duration);
    }
}
