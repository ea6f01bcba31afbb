// Stand-in for the Kuaishou SDK's offline-component audio listener (not in the sources): told when another player
// takes the audio and when it gives it back.
package com.kwad.components.offline.api.core.api;

public interface OfflineOnAudioConflictListener {
    void onAudioBeOccupied();

    void onAudioBeReleased();
}
