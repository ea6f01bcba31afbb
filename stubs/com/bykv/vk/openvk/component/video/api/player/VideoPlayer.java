// Stand-in for the ad SDK's internal VideoPlayer (not in the sources): the reward page's view of a video play
// controller; the controller base answers most of it.
package com.bykv.vk.openvk.component.video.api.player;

import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.base.MediaController;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;

import java.util.Map;

public interface VideoPlayer {
    void pause();
    void setAutoPlay(boolean autoPlay);
    boolean isPlayingNow();
    boolean isPrepared();
    /** The key the video's play reports are filed under. */
    MediaController getVideoInfo();
    IVideoPlayer getMediaPlayer();
    void onResumePlayback();
    long getCurrentPosition();
    long getMediaPosition();
    void stopPlayer();
    void releasePlayer();
    boolean isRenderingStarted();
    int getBufferedPercent();
    boolean isValid();
    boolean startPlay(VideoModel model);
    boolean isReady();
    long getVideoDuration();
    int getPlayerType();
    void seekTo(long position);
    void resumePlayer();
    void reportWithParams(Map<String, Object> params);
    void setExtraInfo(Map<String, Object> extraInfo);
    void setPlayerOption(int option);
}
