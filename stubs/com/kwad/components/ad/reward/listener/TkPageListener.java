// Stand-in for the ad SDK's reward page listener of TK cards (not in the sources): the playable shows, the page is
// covered or restored, the ad changes.
package com.kwad.components.ad.reward.listener;

import androidx.annotation.Nullable;

import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.core.response.model.AdTemplate;

public interface TkPageListener {
    void onPlayableShow(PlayableSource playableSource, @Nullable PlayEndInfo playEndInfo);

    void onPageRestored();

    void onPageCovered();

    void onAdTemplateChanged(AdTemplate adTemplate);
}
