/*
 * Drives one video player for a reward-video activity. It creates a texture- or surface-backed
 * player once, then starts playback with a VideoRequest: either the one supplied through
 * bindPlayer or one built from the ad info. It keeps its own playback position, paused and
 * finished flags, and a countdown in seconds derived from the ad's video duration and a start
 * position. On a close request it either saves the position and hands playback back to the
 * activity, or seeks to a snapshot position. The report methods fill VideoReportParams from the
 * current position, total progress and duration, and mark status flags on the BaseVideoController.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.playback;

import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.api.base.MediaController;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayer;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.SdkLogger;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.countdown.RewardCountdownController;
import com.bytedance.sdk.openadsdk.core.component.reward.view.SurfaceVideoPlayer;
import com.bytedance.sdk.openadsdk.core.component.reward.view.TextureVideoPlayer;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.video.controller.BaseVideoController;
import com.bytedance.sdk.openadsdk.core.video.controller.PlaybackSnapshot;
import com.bytedance.sdk.openadsdk.event.payload.VideoReportParams;
import com.bytedance.sdk.openadsdk.report.counter.VideoEventReporter;
import com.bytedance.sdk.openadsdk.util.AdVideoChecker;
import com.bytedance.sdk.openadsdk.util.VideoCacheDirs;

import app.common.text.StringDecryptor;

import java.io.File;
import java.util.Map;

/**
 * 激励视频播放控制
 */
public class RewardVideoController {

    /**
     * Owning activity: it receives the finish and exit codes, and it supplies the ad controller,
     * the playback snapshot and the click extras used by the report methods.
     */
    private TTBaseVideoActivity activity;

    private AdConfig adSettings;

    private FrameLayout container;


    public boolean useTextureView;
    private AdInfo3 adInfo;
    public VideoPlayer videoPlayer;
    private VideoRequest videoRequest;

    /**
     * Last position stored by getAdjustedPosition when its derived gap passed the threshold; later
     * calls fall back to it once the gap is too small.
     */
    private long maxPosition;

    /**
     * Minimum gap, in milliseconds, between the derived play duration and startPosition before
     * getAdjustedPosition stores a new maxPosition.
     */
    private final int threshold = 210;

    /**
     * Set by loadVideo when a non-empty cached file already exists for the video source; nothing
     * in this class resets it.
     */
    public boolean cacheHit = false;
    /**
     * 当前的播放位置
     */
    public long position;
    private String placement;
    /**
     * Set when pausePlayback tears down a paused or not-ready media player; cleared when
     * pauseIfPlaying restarts playback from that state.
     */
    public boolean paused = false;
    /**
     * Once set by markFinished, seekTo and putPlayParams do nothing.
     */
    public boolean finished = false;
    /**
     * 倒计时时间 秒
     */
    public int countdown;

    public RewardVideoController(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Injects an existing player and request. A non-null request makes loadVideo use it as is
     * instead of building one. A later first initPlayer call still replaces this player with a new
     * one.
     */
    public void bindPlayer(AdInfo3 adInfo, VideoPlayer videoPlayer, VideoRequest videoRequest) {
        this.adInfo = adInfo;
        this.videoPlayer = videoPlayer;
        this.videoRequest = videoRequest;
    }

    public void setAdConfig(AdConfig adSettings) {
        this.adSettings = adSettings;
    }

    /** 播放器是否已创建，只创建一次 */
    private boolean initialized = false;

    /**
     * Runs only once per instance: later calls are ignored even with different arguments. adInfo
     * and adSettings must be set first, because the player constructors receive them. The
     * countdown is truncated, so a 30.7 s video starts the countdown at 30.
     */
    public void initPlayer(FrameLayout container, String placement, boolean useTextureView) {
        if (initialized) return;
        initialized = true;
        this.container = container;
        this.placement = placement;
        this.useTextureView = useTextureView;
        if (useTextureView) {
            videoPlayer = new TextureVideoPlayer(activity, this.container, adInfo, adSettings);
        } else {
            videoPlayer = new SurfaceVideoPlayer(activity, this.container, adInfo, adSettings);
        }
        countdown = (int) getVideoDurationSeconds();
    }

    /** 暂停播放 */
    public void pausePlayer() {
        if (null != videoPlayer) {
            videoPlayer.pause();
        }
    }


    /**
     * Only turns autoPlay on when the media player is already playing; otherwise it does nothing.
     */
    public void resumePlayer() {
        if (null == videoPlayer) return;
        if (isVideoPlaying()) {
            videoPlayer.setAutoPlay(true);
        }
    }

    /**
     * Any failure while finishing the activity is logged and not rethrown.
     */
    public void finishRewardActivity() {
        try {
            activity.finishWithCode(1);
        } catch (Throwable t) {
            SdkLogger.error(StringDecryptor.decodeString(new byte[]{}, 214), StringDecryptor.decodeString(new byte[]{}, 0) + t.getMessage());
        }
    }

    public void exitRewardActivity() {
        try {
            activity.exitWithCode(1);
        } catch (Throwable t) {
            SdkLogger.error(StringDecryptor.decodeString(new byte[]{}, 63), StringDecryptor.decodeString(new byte[]{}, 94) + t.getMessage());
        }
    }

    /** 是否已经播放完成 */
    public boolean isPlayCompleted() {
        BaseVideoController playerController = getBaseVideoPlayer();
        if (playerController == null) return false;
        return playerController.hasCompletedPlay();
    }

    public boolean isPlayingMedia() {
        if (null == videoPlayer) return false;
        return videoPlayer.isPlayingNow();
    }

    public boolean hasPlayer() {
        return videoPlayer != null;
    }

    public long startPosition;

    /**
     * 视频时长 秒
     * */
    public double getVideoDurationSeconds() {
        if (AdVideoInfo.getPrimaryVideo(adInfo) != null) {
            double duration = AdVideoInfo.getVideoDurationSeconds(adInfo);
            int gameBundle = adInfo.getGameBundle();
            if (gameBundle == 2) {
                if (duration > 60) duration = 60;
            }
            return duration;
        }
        return 0D;
    }

    /**
     * Starts from getAdjustedPosition and replaces it with the controller's calculation from
     * startPosition and the current position, but only once that controller knows the video
     * duration.
     */
    public long getPlaybackPositionMs() {
        long adjustedPosition = getAdjustedPosition();
        BaseVideoController playerController = getBaseVideoPlayer();
        if (playerController != null && playerController.hasVideoDuration()) {
            adjustedPosition = playerController.calculateAdjustedPosition(startPosition, getCurrentPosition());
        }
        return adjustedPosition;
    }

    public BaseVideoController getBaseVideoPlayer() {
        return (BaseVideoController) getVideoPlayer();
    }

    public long getLastPosition() {
        return position;
    }

    public void setLastPosition(long position) {
        this.position = position;
    }

    /**
     * 按配置时长和播放次数推算播放位置，取其与起始位置中的较大者
     */
    public long getAdjustedPosition() {
        if (isVideoValid()) {
            double duration = AdVideoInfo.getPlayerSettings(adInfo).getDurationSeconds() * 1000.0 * getBaseVideoPlayer().getPlayCount();
            if ((duration - startPosition) > threshold) {
                return maxPosition = (long) (startPosition + duration);
            }
        }
        return Math.max(startPosition, maxPosition);
    }

    public boolean isPrepared() {
        if (null == videoPlayer) return false;
        return videoPlayer.isPrepared();
    }

    public MediaController getVideoInfo() {
        return videoPlayer != null ? videoPlayer.getVideoInfo() : null;
    }

    public void setAdInfo(AdInfo3 adInfo) {
        this.adInfo = adInfo;
    }

    public void destroy() { releasePlayer(); }

    public void stopVideo() {
        if (videoPlayer == null || videoPlayer.getMediaPlayer() == null) return;
        videoPlayer.getMediaPlayer().stop();
    }

    public void startPlayback() {
        if (videoPlayer == null) return;
        videoPlayer.onResumePlayback();
    }

    public long getCurrentPosition() {
        return videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
    }

    /**
     * Always records the media position first, so continuePlaybackInActivity can resume from it.
     * The player is stopped and released only when the media player is already paused or not
     * ready; a playing one keeps running. The videoPlayer field is not cleared here.
     */
    private void pausePlayback() {
        if (videoPlayer != null && videoPlayer.getMediaPlayer() != null) {
            position = videoPlayer.getMediaPosition();
            if (videoPlayer.getMediaPlayer().isPaused() || !videoPlayer.getMediaPlayer().isReady()) {
                videoPlayer.stopPlayer();
                videoPlayer.releasePlayer();
                paused = true;
            }
        }
    }

    /**
     * Despite the name, this calls onResumePlayback, either when the media player has started or
     * completed, or when there is no media player but the paused flag is set (the flag is then
     * cleared). It returns true only when such a restart was requested; continuePlaybackInActivity
     * depends on that result.
     */
    public boolean pauseIfPlaying() {
        if (videoPlayer != null) {
            if (videoPlayer.getMediaPlayer() != null) {
                IVideoPlayer mediaPlayer = videoPlayer.getMediaPlayer();
                if (mediaPlayer.isStarted() || mediaPlayer.isCompleted()) {
                    ((BaseVideoController) videoPlayer).onResumePlayback();
                    return true;
                }
            } else if (isPaused()) {
                setPaused(false);
                ((BaseVideoController) videoPlayer).onResumePlayback();
                return true;
            }
        }
        return false;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isVideoLoaded() {
        return videoPlayer != null ? videoPlayer.isRenderingStarted() : false;
    }

    public int getBufferProgress() {
        return videoPlayer != null ? videoPlayer.getBufferedPercent() : 0;
    }

    public boolean isVideoValid() {
        return videoPlayer != null ? videoPlayer.isValid() : false;
    }

    /**
     * Picks the countdown source by state. If rendering has not started and the player is valid: a
     * 30 s video, start 5000 ms and settings duration 10 s give round(30 - 15) = 15. Otherwise it
     * subtracts the controller's last play time, unless the ad controller is a
     * RewardCountdownController, in which case it subtracts the start position instead. Both use
     * integer division, so 12999 ms counts as 12 s. The result is clamped at 0.
     */
    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
        BaseVideoController playerController = getBaseVideoPlayer();
        if (!isVideoLoaded() && isVideoValid()) {
            double duration = AdVideoInfo.getPlayerSettings(adInfo).getDurationSeconds() * 1000.0;
            countdown = (int) Math.max(0L, Math.round(getVideoDurationSeconds() - (this.startPosition + duration) / 1000.0));
        } else {
            if (playerController != null && !(activity.getAdController() instanceof RewardCountdownController)) {
                long lastPlayTime = playerController.getLastPlayTime();
                countdown = Math.max(0, (int) (getVideoDurationSeconds() - lastPlayTime / 1000));
            } else
                countdown = Math.max(0, (int) (getVideoDurationSeconds() - this.startPosition / 1000));
        }
    }

    public int getCountdown() {
        return countdown;
    }

    public void setPlaybackListener(BaseVideoController.PlaybackListener playbackListener) {
        if (videoPlayer instanceof BaseVideoController) {
            ((BaseVideoController) videoPlayer).setPlaybackListener(playbackListener);
        }
    }

    /**
     * Returns false when there is no player or no primary video; otherwise it returns the result
     * of startPlay.
     */
    public boolean loadVideo(long position, boolean autoPlay, int skipMode) {
        if (null == videoPlayer) return false;
        if (AdVideoInfo.getPrimaryVideo(adInfo) == null) return false;
        VideoRequest request = videoRequest;
        if (request == null) {
            // The cache file is looked up by video source name in the cache directory of the proxy
            // chosen by the ad's skip mode.
            File file = new File(VideoCacheDirs.getProxy(adInfo.getSkipMode()).getDefaultCachePath(), AdVideoInfo.getVideoSource(adInfo));
            if (file.exists() && file.length() > 0) cacheHit = true;
            request = AdVideoInfo.buildVideoRequest(1, adInfo);
            request.setUniqueKey(adInfo.getUniqueKey());
            // Falls back to 100 for width and height when initPlayer has not supplied a container.
            request.setWidth(container == null ? 100 : container.getWidth());
            request.setHeight(container == null ? 100 : container.getHeight());
            request.setSlotName(adInfo.getSlotName());
            request.setStartPosition(position);
            request.setAutoPlay(autoPlay);
            if (AdVideoChecker.isPreloadable(adInfo)) {
                request.setPreload(true);
            }
        }
        return videoPlayer.startPlay(request);
    }

    /**
     * Acts only for a reward activity that is not playable and whose playback the field activity
     * has not closed. The field activity is used for these checks and for the snapshot; the
     * parameter activity receives the continued playback.
     */
    public void handleCloseRequest(boolean playable, TTBaseVideoActivity activity, boolean isRewardActivity) {
        if (isRewardActivity && !playable && !this.activity.isPlaybackClosed()) {
            if (isPlayerStarted()) {
                // Without a snapshot the defaults (not playing, position 0, autoPlay false) lead
                // to seekTo(0, false), which resumes the player rather than seeking.
                PlaybackSnapshot snapshot = this.activity.getAdController().getPlaybackSnapshot();
                boolean playing = false, autoPlay = false;
                long position = 0L;
                if (null != snapshot) {
                    playing = snapshot.isPlaying();
                    position = snapshot.getPosition();
                    autoPlay = snapshot.isAutoPlay();
                }
                if (playing) {
                    pausePlayback();
                    continuePlaybackInActivity(activity);
                } else {
                    seekTo(position, autoPlay);
                }
                SdkLogger.debug(NativeDecoder.decodeString(new byte[]{}, 87), NativeDecoder.decodeString(new byte[]{}, 28));
            } else {
                // When the media player has not started, the position is saved and playback is
                // handed back to the activity, without consulting a snapshot.
                pausePlayback();
                continuePlaybackInActivity(activity);
                SdkLogger.debug(NativeDecoder.decodeString(new byte[]{}, 46), NativeDecoder.decodeString(new byte[]{}, 244));
            }
        }
    }

    public long getPlaybackPosition() {
        return videoPlayer != null ? videoPlayer.getCurrentPosition() : 0L;
    }


    public boolean isReadyToPlay() {
        if (videoPlayer == null) return false;
        return videoPlayer.isReady();
    }

    public boolean isVideoReadyState() {
        return videoPlayer != null && videoPlayer.getMediaPlayer() != null && videoPlayer.getMediaPlayer().isReady();
    }

    /**
     * Resumes the activity at the saved position only when pauseIfPlaying actually requested a
     * restart and an activity was given.
     */
    public void continuePlaybackInActivity(TTBaseVideoActivity activity) {
        if (pauseIfPlaying() && activity != null) {
            activity.resumeAt(getLastPosition() , true);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Nulls the field after release, so the null-guarded methods become no-ops until a player is
     * set again.
     */
    public void releasePlayer() {
        if (null == videoPlayer) return;
        videoPlayer.releasePlayer();
        videoPlayer = null;
    }

    public long getProgressOffset() {
        return videoPlayer != null ? videoPlayer.getVideoDuration() : 0L;
    }

    public boolean isPlayerStarted() {
        return videoPlayer != null && videoPlayer.getMediaPlayer() != null && videoPlayer.getMediaPlayer().isStarted();
    }

    public void setAutoPlay(boolean autoPlay) {
        if (null != videoPlayer) {
            videoPlayer.setAutoPlay(autoPlay);
        }
    }

    public boolean isPlayerIdle() {
        return null != videoPlayer && videoPlayer.getMediaPlayer() == null;
    }

    public boolean isVideoPlaying() {
        return null != videoPlayer && videoPlayer.getMediaPlayer() != null && videoPlayer.getMediaPlayer().isPlaying();
    }

    /**
     * Sum of the current position and the video duration, both taken from the player; 0 without a
     * player.
     */
    public long getTotalProgress() {
        return videoPlayer != null ? videoPlayer.getCurrentPosition() + videoPlayer.getVideoDuration() : 0L;
    }

    public boolean isFinished() {
        return finished;
    }

    public void markFinished() {
        finished = true;
    }

    /**
     * Falls back to the position saved by pausePlayback or setLastPosition when there is no
     * player.
     */
    public long getPosition() {
        return videoPlayer != null ? videoPlayer.getMediaPosition() : position;
    }

    /**
     * Sends a report of type 3. Each call marks flag 32 on the controller. The last argument is
     * flag 2 inverted: 0 when flag 2 is marked, and 1 when it is unmarked or the player is not a
     * BaseVideoController.
     */
    public void reportPlayback() {
        VideoReportParams.Builder builder = new VideoReportParams.Builder();
        long totalProgress = this.getTotalProgress();
        long position = this.getPosition();
        if (getBaseVideoPlayer() != null) {
            builder.setAdjustedPosition(getBaseVideoPlayer().calculateAdjustedPosition(position, totalProgress));
        }
        builder.setCurrentPosition(totalProgress);
        builder.setProgressOffset(this.getProgressOffset());
        builder.setReportType(3);
        builder.setPlayerMode(getPlayerMode());
        int masterPlayer = 0;
        if (videoPlayer instanceof BaseVideoController) {
            ((BaseVideoController) videoPlayer).statusFlags.mark(32);
            masterPlayer = ((BaseVideoController) videoPlayer).statusFlags.isMarked(2) ? 1 : 0;
        }
        VideoEventReporter.reportCustomEvent(getVideoInfo(), builder, activity.getAdClickExtras(), masterPlayer ^ 1);
    }

    /** 只上报一次（标记位 128） */
    public void reportPlayStateChange(boolean resume) {
        if (videoPlayer == null) return;
        int actionType = resume ? (isMuted() ? 2 : 4) : (isMuted() ? 0 : 1);
        VideoReportParams.Builder builder = new VideoReportParams.Builder();
        builder.setProgressOffset(getProgressOffset());
        long totalProgress = getTotalProgress();
        builder.setCurrentPosition(totalProgress);
        long position = getPosition();
        if (getBaseVideoPlayer() != null) {
            builder.setAdjustedPosition(getBaseVideoPlayer().calculateAdjustedPosition(position, totalProgress));
        }
        builder.setAudioState(1 ^ (isMuted() ? 1 : 0));
        builder.setActionType(actionType);
        if (videoPlayer instanceof BaseVideoController
                && !((BaseVideoController) videoPlayer).statusFlags.isMarked(128)) {
            ((BaseVideoController) videoPlayer).statusFlags.mark(128);
            VideoEventReporter.reportResume(videoPlayer.getVideoInfo(), builder);
        }
    }

    public int getPlayerMode() {
        return videoPlayer != null ? videoPlayer.getPlayerType() : 0;
    }

    /**
     * A zero position means resume the player instead of seeking, and in that case autoPlay is
     * ignored. A nonzero position seeks, then applies autoPlay.
     */
    public void seekTo(long position, boolean autoPlay) {
        if (null == videoPlayer) return;
        if (finished) return;
        if (position != 0L) {
            videoPlayer.seekTo(position);
            videoPlayer.setAutoPlay(autoPlay);
            return;
        }
        videoPlayer.resumePlayer();
    }

    /**
     * Parameters are passed to the player only while playback is not finished.
     */
    public void putPlayParams(Map<String, Object> params) {
        if (null == videoPlayer) return;
        if (finished) return;
        videoPlayer.reportWithParams(params);
    }

    public void putExtraParams(Map<String, Object> params) {
        if (null != videoPlayer) {
            videoPlayer.setExtraInfo(params);
        }
    }

    public void setPlayerOption(int option) {
        if (null != videoPlayer) {
            videoPlayer.setPlayerOption(option);
        }
    }

    public boolean isMuted() {
        if (null == videoPlayer || videoPlayer.getMediaPlayer() == null) return false;
        return videoPlayer.getMediaPlayer().isMuted();
    }

    /**
     * Only asks the controller to update its progress layout; any error is swallowed.
     */
    public void stopPlayerSafely() {
        try {
            if (videoPlayer instanceof BaseVideoController) {
                ((BaseVideoController) videoPlayer).updateProgressLayout();
            }
        } catch (Throwable ignored) { }
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Changes the volume only when a media player exists.
     */
    public void setVolume(float v) {
        if (videoPlayer.getMediaPlayer() != null) {
            videoPlayer.getMediaPlayer().setVolume(v);
        }
    }
}
