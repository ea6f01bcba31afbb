package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.RewardPresenter;

/** Stand-in for the ad SDK's reward verify helper (not in the sources): its delay rule is not in the sources, so no delay. */
public final class RewardVerifyHelper {
    private RewardVerifyHelper() {
    }

    public static boolean shouldDelayVerify(RewardPresenter rewardPresenter) {
        return false;
    }
}
