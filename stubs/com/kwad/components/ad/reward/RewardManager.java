// Stand-in for the ad SDK's reward manager (not in the sources): holds the playable-state listeners.
package com.kwad.components.ad.reward;

import com.kwad.components.ad.reward.listener.PlayableStateListener;

import java.util.ArrayList;
import java.util.List;

public final class RewardManager {
    private static final RewardManager INSTANCE = new RewardManager();
    private final List<PlayableStateListener> playableStateListeners = new ArrayList<>();

    private RewardManager() {
    }

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    public void addPlayableStateListener(PlayableStateListener listener) {
        playableStateListeners.add(listener);
    }

    public void removePlayableStateListener(PlayableStateListener listener) {
        playableStateListeners.remove(listener);
    }
}
