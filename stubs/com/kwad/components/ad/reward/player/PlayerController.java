// Stand-in for the ad SDK's reward video player controller (not in the sources): the view the video plays in.
package com.kwad.components.ad.reward.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerController {
    private View playView;

    public View createPlayView(Context context) {
        if (playView == null) {
            playView = new FrameLayout(context);
        }
        return playView;
    }

    public void release() {
        playView = null;
    }
}
