// Stand-in for the ad SDK's internal VideoPlayer (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public class VideoPlayer {
    public Object getSurfaceTexture() { return null; }
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {}
    public Object getSurfaceHolder() { return null; }
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {}
    public void seekTo(int i) {}
    public long getCurrentPosition() { return 0; }
    public long getDuration() { return 0; }
    public void setMuted(boolean b) {}
    public void play() {}
    public void setSurfaceValid(boolean b) {}
}
