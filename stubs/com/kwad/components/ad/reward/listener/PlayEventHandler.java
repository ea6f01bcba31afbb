package com.kwad.components.ad.reward.listener;

/** Stand-in for the ad SDK's reward play event handler (not in the sources): close the ad, skip the video to its end. */
public interface PlayEventHandler {
    void closeAd();

    void onVideoSkipToEnd(long playDuration);
}
