// Stand-in for the ad SDK's reward manager (not in the sources): holds the playable-state, playable and TK page
// listeners and the last playable source.
package com.kwad.components.ad.reward;

import com.kwad.components.ad.reward.listener.PlayableListener;
import com.kwad.components.ad.reward.listener.PlayableStateListener;
import com.kwad.components.ad.reward.listener.TkPageListener;
import com.kwad.components.core.playable.PlayableSource;

import java.util.ArrayList;
import java.util.List;

public final class RewardManager {
    private static final RewardManager INSTANCE = new RewardManager();
    private final List<PlayableStateListener> playableStateListeners = new ArrayList<>();
    private final List<TkPageListener> pageListeners = new ArrayList<>();
    private final List<PlayableListener> playableListeners = new ArrayList<>();
    private PlayableSource playableSource;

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

    public void register(TkPageListener listener) {
        pageListeners.add(listener);
    }

    public void unregister(TkPageListener listener) {
        pageListeners.remove(listener);
    }

    public void addListener(PlayableListener listener) {
        playableListeners.add(listener);
    }

    public void removeListener(PlayableListener listener) {
        playableListeners.remove(listener);
    }

    public void notifyPlayableSource(PlayableSource source) {
        playableSource = source;
    }
}
