// Stand-in for the ad SDK's internal media player contract (the Upie player/video engine is not in the sources):
// only the members its callers use; the players that implement it play nothing.
package com.bykv.vk.openvk.component.video.api;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.model.VideoError;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import org.json.JSONObject;

public interface IVideoPlayer extends ConfigEntry {
    void stop();
    boolean isPaused();
    boolean isPlaying();
    void release();
    int getCurrentPosition();
    void pause();
    SurfaceTexture getSurfaceTexture();
    void setSurfaceTexture(SurfaceTexture surfaceTexture);
    SurfaceHolder getSurfaceHolder();
    void setSurfaceHolder(SurfaceHolder surfaceHolder);
    void seekTo(long position);
    long getDuration();
    void setMuted(boolean muted);
    void setSurfaceValid(boolean valid);
    boolean isReady();
    void play(boolean autoPlay, long position, boolean muted);
    void restart();
    void resume();
    void setCallback(PlayerCallback callback);
    void setPlayerType(int type);
    void setVideoModel(VideoModel model);
    long getStartPosition();
    boolean isStarted();
    boolean isCompleted();
    boolean isMuted();
    void setVolume(float volume);

    class PlayerCallback {
        public void onPrepared(IVideoPlayer iVideoPlayer) {}
        public void onPaused(IVideoPlayer iVideoPlayer) {}
        public void onCompletion(IVideoPlayer iVideoPlayer) {}
        public void onBufferingUpdate(IVideoPlayer iVideoPlayer, int i) {}
        public void onStarted(IVideoPlayer iVideoPlayer, long l) {}
        public void onError(IVideoPlayer iVideoPlayer, VideoError videoError) {}
        public void onReleased(IVideoPlayer iVideoPlayer, boolean b) {}
        public void onVideoSizeChanged(IVideoPlayer iVideoPlayer, int i, int i2) {}
        public void onRenderStart(IVideoPlayer iVideoPlayer, int i, int i2, int i3) {}
        public void onBufferingStart(IVideoPlayer iVideoPlayer, int i) {}
        public void onProgress(IVideoPlayer iVideoPlayer, long l, long l2) {}
        public void onLogEvent(IVideoPlayer iVideoPlayer, JSONObject jsonObject, String string) {}
    }
}
