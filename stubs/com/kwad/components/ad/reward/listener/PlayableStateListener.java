// Stand-in for the ad SDK's playable-state listener (not in the sources): the playable shows, hides or changes source.
package com.kwad.components.ad.reward.listener;

import com.kwad.components.core.playable.PlayableSource;

public interface PlayableStateListener {
    void onShow();

    void onHide();

    void onPlayableSourceChanged(PlayableSource source, PlayableCallback callback);
}
