// Stand-in for an ad SDK internal not in the sources: where a page's video was (playing or not, position, auto
// play) when it was last looked at.
package com.bytedance.sdk.openadsdk.core.video.controller;

public class PlaybackSnapshot {
    private boolean playing;
    private long position;
    private boolean autoPlay;

    public boolean isPlaying() { return playing; }
    public long getPosition() { return position; }
    public boolean isAutoPlay() { return autoPlay; }
}
