// Stand-in for the ad SDK's reward playable listener (not in the sources): asked to play a playable, or to resume
// the video after it.
package com.kwad.components.ad.reward.listener;

import androidx.annotation.Nullable;

import com.kwad.components.core.playable.PlayableSource;

public interface PlayableListener {
    void onPlay(PlayableSource playableSource, @Nullable PlayableInvokeCallback invokeCallback);

    void onResume();
}
