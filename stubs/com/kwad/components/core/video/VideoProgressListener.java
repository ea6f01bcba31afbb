// Stand-in for the ad SDK's video progress listener (not in the sources): override only the events needed.
package com.kwad.components.core.video;

public class VideoProgressListener {
    public void onMediaPlayStart() {
    }

    public void onMediaPlaying() {
    }

    public void onMediaPlayPaused() {
    }

    public void onMediaPlayProgress(long currentPosition, long totalDuration) {
    }
}
