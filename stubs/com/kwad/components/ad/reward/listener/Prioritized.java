// Stand-in for the ad SDK's reward play-end page listener (not in the sources): told when the play-end page shows.
package com.kwad.components.ad.reward.listener;

public interface Prioritized extends Comparable<Prioritized> {
    void onPlayEndPageShow();

    /** Lower comes first. */
    default int getPriority() {
        return 0;
    }

    @Override
    default int compareTo(Prioritized other) {
        return getPriority() - other.getPriority();
    }
}
