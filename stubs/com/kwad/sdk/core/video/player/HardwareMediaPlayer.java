// Stand-in for a Kuaishou SDK internal not in the sources: the hardware-decoding player (plays nothing here).
package com.kwad.sdk.core.video.player;

public class HardwareMediaPlayer extends BaseMediaPlayer {
    private final int option;
    private boolean flag;

    public HardwareMediaPlayer(int option) {
        this.option = option;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public int getMediaPlayerType() {
        return 2;
    }
}
