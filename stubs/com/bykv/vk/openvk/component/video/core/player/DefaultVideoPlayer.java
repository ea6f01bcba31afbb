// Stand-in for the ad SDK's internal DefaultVideoPlayer (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.core.player;

public class DefaultVideoPlayer {
    public DefaultVideoPlayer() {}
    public DefaultVideoPlayer(String string) {}
    public int getState() { return 0; }
}
