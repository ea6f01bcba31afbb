package com.kwad.components.ad.reward.listener;

/**
 * Stand-in for the ad SDK's reward play event handler (not in the sources): close the ad, the video starts, fails,
 * ends or is skipped to its end.
 */
public interface PlayEventHandler {
    void closeAd();

    void onVideoSkipToEnd(long playDuration);

    void onVideoPlayStart();

    void onVideoPlayError(int errorCode, int errorReason);

    void onVideoPlayEnd();
}
