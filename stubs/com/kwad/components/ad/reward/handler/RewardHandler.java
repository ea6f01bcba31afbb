// Stand-in for the ad SDK's reward-page app-launch counter (not in the sources): the count of apps the reward page
// opened today, set by nobody here; closing the reward page is the SDK's page flow, not in the sources.
package com.kwad.components.ad.reward.handler;

import android.content.Context;

public final class RewardHandler {
    private static int count;

    private RewardHandler() {
    }

    public static int getCount() {
        return count;
    }

    public static void closeRewardPage(Context context) {
    }
}
