// Stand-in for the ad SDK's reward page listener (not in the sources): told when the video skips to its end.
package com.kwad.components.ad.reward.listener;

public interface RewardListener {
    void skipToEnd();
}
