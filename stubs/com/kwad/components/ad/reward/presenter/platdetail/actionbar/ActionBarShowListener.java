// Stand-in for the ad SDK's reward action bar listener (not in the sources): told when the action bar shows.
package com.kwad.components.ad.reward.presenter.platdetail.actionbar;

import android.view.View;

public interface ActionBarShowListener {
    void onActionBarShown(RewardActionBarControl.ShowActionBarResult showActionBarResult, View view);
}
