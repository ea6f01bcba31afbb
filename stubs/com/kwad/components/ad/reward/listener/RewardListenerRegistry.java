// Stand-in for the ad SDK's registry of the app's reward listeners (not in the sources): the listener kept for an
// ad's unique id; nothing registers one here.
package com.kwad.components.ad.reward.listener;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

public final class RewardListenerRegistry {
    private static final Map<String, KsRewardVideoAd.RewardAdInteractionListener> LISTENERS = new HashMap<>();

    private RewardListenerRegistry() {
    }

    public static KsRewardVideoAd.RewardAdInteractionListener getListener(String uniqueId) {
        return LISTENERS.get(uniqueId);
    }
}
