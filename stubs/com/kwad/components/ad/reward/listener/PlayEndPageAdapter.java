// Stand-in for the ad SDK's empty reward play-end page listener (not in the sources).
package com.kwad.components.ad.reward.listener;

public class PlayEndPageAdapter implements Prioritized {
    @Override
    public void onPlayEndPageShow() {
    }
}
