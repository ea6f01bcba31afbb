// Stand-in for the ad SDK's empty reward playable listener (not in the sources).
package com.kwad.components.ad.reward.listener;

import androidx.annotation.Nullable;

import com.kwad.components.core.playable.PlayableSource;

public class PlayableListenerAdapter implements PlayableListener {
    @Override
    public void onPlay(PlayableSource playableSource, @Nullable PlayableInvokeCallback invokeCallback) {
    }

    @Override
    public void onResume() {
    }
}
