// Stand-in for the ad SDK's reward video play timer (not in the sources): the time played so far.
package com.kwad.components.ad.reward.play;

public class PlayTimer {
    public long playDuration;

    public long getPlayDuration() {
        return playDuration;
    }
}
