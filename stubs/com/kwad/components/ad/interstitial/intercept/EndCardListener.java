// Stand-in for the ad SDK's interstitial card view listener (not in the sources): told of the card's content frame,
// its close, each clickable part's click and sound changes.
package com.kwad.components.ad.interstitial.intercept;

import com.kwad.sdk.widget.KSFrameLayout;

public interface EndCardListener {
    void onContentLayout(KSFrameLayout contentLayout);

    void onClose();

    void onDownloadClick();

    void onTitleClick();

    void onSubtitleClick();

    void onAppIconClick();

    void onAppNameClick();

    void onButtonClick();

    void onAdTagClick();

    void onCoverClick();

    void onLandingPageClick();

    void onCardTopClick();

    void onCardCenterClick();

    void onCardBottomClick();

    void onCardEdgeClick();

    void onVideoSoundChange(boolean enabled);

    void onSoundEnabledChange(boolean enabled);
}
