// Stand-in for the ad SDK's end-card delay check (not in the sources): its rule is not in the sources, so the end
// card is dismissed at once.
package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.RewardPresenter;

public final class PlayDelayChecker {
    private PlayDelayChecker() {
    }

    public static boolean shouldDelay(RewardPresenter rewardPresenter) {
        return false;
    }
}
