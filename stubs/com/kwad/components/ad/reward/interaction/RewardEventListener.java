// Stand-in for the ad SDK's reward-event listener (not in the sources): a web page's reward event.
package com.kwad.components.ad.reward.interaction;

public interface RewardEventListener {
    void onEvent(RewardEvent event);
}
