// Stand-in for the ad SDK's reward play-end page listener (not in the sources): told when the play-end page shows.
package com.kwad.components.ad.reward.listener;

public interface Prioritized {
    void onPlayEndPageShow();
}
