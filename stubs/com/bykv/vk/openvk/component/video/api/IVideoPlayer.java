// Stand-in for the ad SDK's internal IVideoPlayer (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api;

import com.bykv.vk.openvk.component.video.api.model.VideoError;
import com.bykv.vk.openvk.component.video.core.player.DefaultVideoPlayer;
import org.json.JSONObject;

public class IVideoPlayer extends DefaultVideoPlayer {
    public void stop() {}
    public boolean isPaused() { return false; }
    public boolean isPlaying() { return false; }
    public void release() {}
    public int getCurrentPosition() { return 0; }
    public void pause() {}

    public static class PlayerCallback {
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
