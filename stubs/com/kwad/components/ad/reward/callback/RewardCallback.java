package com.kwad.components.ad.reward.callback;

/** Stand-in for the ad SDK's reward callback (not in the sources): the reward is verified, the user interacted. */
public interface RewardCallback {
    void onRewardVerify();

    void onInteract();
}
