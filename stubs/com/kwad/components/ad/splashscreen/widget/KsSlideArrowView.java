// Stand-in for the ad SDK's splash slide arrow view (not in the sources): its animation is not in the sources, so it
// shows nothing.
package com.kwad.components.ad.splashscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KsSlideArrowView extends View {
    private long animationDelayTime;

    public KsSlideArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDelayTime(long delayMs) {
        this.animationDelayTime = delayMs;
    }

    public void startArrowAnimation() {
    }
}
