// Stand-in for the ad SDK's slide-guide drawable (not in the sources): an empty drawable of the given slide style;
// start() begins its animation.
package com.kwad.components.ad.splashscreen.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public class SlideRoundDrawable extends ColorDrawable {
    private final int style;
    private boolean running;

    public SlideRoundDrawable(Context context, int style) {
        this.style = style;
    }

    public void start() {
        running = true;
        invalidateSelf();
    }
}
