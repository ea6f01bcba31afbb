// Stand-in for an ad SDK internal not in the sources: the contract of a video play controller (the player base
// and its controllers implement it); only the members they override.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.controller.PlayerController;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.view.VideoViewCallback;
import com.bykv.vk.openvk.component.video.api.view.listener.FullScreenListener;
import com.bykv.vk.openvk.component.video.api.view.listener.VideoPlayListener;
import com.bykv.vk.openvk.component.video.api.view.listener.VideoStateListener;
import com.bytedance.sdk.openadsdk.core.widget.VideoTipDialog;

import java.util.Map;

public interface PlaybackController extends VideoViewCallback {
    void setSoundOn(boolean soundOn);
    PlayerController getRenderController();
    IVideoPlayer getMediaPlayer();
    long getMediaPosition();
    long getMediaDuration();
    boolean isMuted();
    void setMuted(boolean muted);
    boolean isEnded();
    long getCurrentPosition();
    void setCurrentPosition(long positionMs);
    void setBufferPosition(long positionMs);
    boolean isLooping();
    boolean isReady();
    void setEnded(boolean ended);
    boolean isAudioOnly();
    void setSeekPosition(long seekPosition);
    /** Whether the start offset is left out of the reported position. */
    boolean isStartOffsetIgnored();
    boolean isVisible();
    Map<String, Object> getCompletionExtra();

    void onDestroyPlayer();
    boolean isRenderingStarted();
    int getBufferedPercent();
    void onResumePlayback();
    void releasePlayer();
    boolean hasStarted();
    void resumePlayer();
    int getCurrentPosition2();
    void setSoundEnabled(boolean enabled);
    boolean isReplayAllowed();
    void resetState();
    void onMenuAction(VideoTipDialog.Action action, String s);
    void setExtraInfo(Map<String, Object> extraInfo);
    void setRenderListener(FullScreenListener listener);
    void reportVideoEvent(int event);
    void seekTo(long position);
    void pause();
    void setMediaPlayerListener(VideoPlayListener listener);
    void setVideoStateListener(VideoStateListener listener);
    void stopPlayer();
    void reportWithParams(Map<String, Object> params);
    boolean startPlay(VideoModel model);
    void setEventSender(VideoModel model);
    Map<String, Object> getExtraParams();
    void onPlayFailed(boolean playAgain, int error);
    boolean isValid();
    boolean isLiveStream();
    void onWindowFocusChanged(boolean hasFocus);
}
