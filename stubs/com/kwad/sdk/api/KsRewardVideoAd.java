package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (outside code, not available here): a rewarded video ad. */
public interface KsRewardVideoAd {
    interface RewardAdInteractionListener {
        void onExtraRewardVerify(int extraRewardType);
    }
}
