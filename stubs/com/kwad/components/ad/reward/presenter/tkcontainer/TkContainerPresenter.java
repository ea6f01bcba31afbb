// Stand-in for the ad SDK's TK container presenter base (not in the sources).
package com.kwad.components.ad.reward.presenter.tkcontainer;

import com.kwad.components.ad.reward.presenter.RewardBasePresenter;

public abstract class TkContainerPresenter extends RewardBasePresenter {
}
