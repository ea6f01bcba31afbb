// Stand-in for a Kuaishou SDK internal not in the sources: the system player (plays nothing here).
package com.kwad.sdk.core.video.player;

public class DefaultMediaPlayer extends BaseMediaPlayer {
    @Override
    public int getMediaPlayerType() {
        return 1;
    }
}
