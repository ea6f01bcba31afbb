// Stand-in for the ad SDK's reward presenter base (not in the sources).
package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.RewardPresenter;

public abstract class RewardBasePresenter {
    protected RewardPresenter rewardPresenter;
}
