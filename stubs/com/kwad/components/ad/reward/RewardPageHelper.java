// Stand-in for the ad SDK's reward end page opener (not in the sources): the end page is the SDK's, so nothing shows.
package com.kwad.components.ad.reward;

public final class RewardPageHelper {
    private RewardPageHelper() {
    }

    public static void showPage(RewardPresenter rewardPresenter) {
    }
}
