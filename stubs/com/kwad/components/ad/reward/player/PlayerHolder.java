// Stand-in for the ad SDK's reward video player holder (not in the sources): the page's video player, if any.
package com.kwad.components.ad.reward.player;

public class PlayerHolder {
    public VideoPlayer videoPlayer;

    public boolean hasVideoPlayer() {
        return videoPlayer != null;
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }
}
