// Stand-in for the ad SDK's internal DefaultVideoPlayer (the video engine is not in the sources): a plain player
// that plays nothing; its state and positions stay neutral.
package com.bykv.vk.openvk.component.video.core.player;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;

public class DefaultVideoPlayer implements IVideoPlayer {
    public DefaultVideoPlayer() {}
    public DefaultVideoPlayer(String string) {}
    public int getState() { return 0; }
    public void stop() {}
    public boolean isPaused() { return false; }
    public boolean isPlaying() { return false; }
    public void release() {}
    public int getCurrentPosition() { return 0; }
    public void pause() {}
    public SurfaceTexture getSurfaceTexture() { return null; }
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {}
    public SurfaceHolder getSurfaceHolder() { return null; }
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {}
    public void seekTo(long position) {}
    public long getDuration() { return 0; }
    public void setMuted(boolean muted) {}
    public void setSurfaceValid(boolean valid) {}
    public boolean isReady() { return false; }
    public void play(boolean autoPlay, long position, boolean muted) {}
    public void restart() {}
    public void resume() {}
    public void setCallback(PlayerCallback callback) {}
    public void setPlayerType(int type) {}
    public void setVideoModel(VideoModel model) {}
    public long getStartPosition() { return 0; }
    public boolean isStarted() { return false; }
    public boolean isCompleted() { return false; }
    public boolean isMuted() { return false; }
    public void setVolume(float volume) {}
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
}
