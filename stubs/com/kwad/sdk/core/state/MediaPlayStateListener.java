// Stand-in for the ad SDK's media play-state listener (not in the sources).
package com.kwad.sdk.core.state;

public interface MediaPlayStateListener {
    void onMediaPlayStart();

    void onMediaPlayPause();
}
