// Stand-in for the ad SDK's internal VideoPlayer (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.player;

import com.bykv.vk.openvk.component.video.api.VideoMediaPlayer;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import java.util.Map;

public class VideoPlayer extends Object {
    public void pause() {}
    public void setAutoPlay(boolean b) {}
    public boolean isMediaPlaying() { return false; }
    public boolean isPrepared() { return false; }
    public VideoInfo getVideoInfo() { return null; }
    public VideoMediaPlayer getMediaPlayer() { return null; }
    public void start() {}
    public long getCurrentPosition() { return 0; }
    public long getPosition() { return 0; }
    public void stop() {}
    public void release() {}
    public boolean isLoaded() { return false; }
    public int getBufferProgress() { return 0; }
    public boolean isVideoValid() { return false; }
    public boolean load(VideoRequest videoRequest) { return false; }
    public boolean isReadyToPlay() { return false; }
    public long getProgressOffset() { return 0; }
    public int getPlayerMode() { return 0; }
    public void seekTo(long l) {}
    public void restart() {}
    public void putPlayParams(Map<String,Object> map) {}
    public void putExtraParams(Map<String,Object> map) {}
    public void setPlayerOption(int i) {}
}
