// Stand-in for the ad SDK's reward video player (not in the sources): no video plays here.
package com.kwad.components.ad.reward.player;

public class VideoPlayer {
    public void pause() {
    }

    public void resume() {
    }
}
