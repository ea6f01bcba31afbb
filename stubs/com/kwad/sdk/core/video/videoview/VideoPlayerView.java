// Stand-in for the ad SDK's ad video view (not in the sources): no video plays here, so it stands at 0 of 0.
package com.kwad.sdk.core.video.videoview;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoPlayerView extends FrameLayout {
    private boolean soundEnabled;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public void setVideoSoundEnable(boolean enabled) {
        soundEnabled = enabled;
    }

    public void release() {
    }
}
