// Stand-in for the ad SDK's video play listener (not in the sources): told as the video prepares, starts, moves on
// and completes.
package com.kwad.components.core.video.listener;

public interface VideoPlayStateListener {
    void onVideoPrepared();

    void onVideoPlayStart();

    void onVideoPlayProgress(long positionMs);

    void onVideoPlayCompleted();
}
