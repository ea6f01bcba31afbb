// Stand-in for the ad SDK's reward video player (not in the sources): no video plays here.
package com.kwad.components.ad.reward.player;

public class VideoPlayer {
    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }

    public void skipToEnd() {
    }

    private final java.util.List<com.kwad.components.core.video.VideoProgressListener> mediaPlayListeners =
            new java.util.ArrayList<>();
    private boolean interactSuccess;

    public void addMediaPlayListener(com.kwad.components.core.video.VideoProgressListener listener) {
        mediaPlayListeners.add(listener);
    }

    public void removeMediaPlayListener(com.kwad.components.core.video.VideoProgressListener listener) {
        mediaPlayListeners.remove(listener);
    }

    /** The user's interaction with the card succeeded. */
    public void onInteractSuccess() {
        interactSuccess = true;
    }
}
