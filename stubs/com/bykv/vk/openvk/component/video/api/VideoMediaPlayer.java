// Stand-in for the ad SDK's internal VideoMediaPlayer (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api;

public class VideoMediaPlayer {
    public boolean isStarted() { return false; }
    public boolean isCompleted() { return false; }
    public void stop() {}
    public boolean isPaused() { return false; }
    public boolean isReady() { return false; }
    public boolean isPlaying() { return false; }
    public boolean isMuted() { return false; }
    public void setVolume(float f) {}
}
