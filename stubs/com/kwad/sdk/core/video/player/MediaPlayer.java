// Stand-in for a Kuaishou SDK internal not in the sources: a video player, as MediaPlayerFactory hands it out.
package com.kwad.sdk.core.video.player;

public interface MediaPlayer {
    int getMediaPlayerType();
}
