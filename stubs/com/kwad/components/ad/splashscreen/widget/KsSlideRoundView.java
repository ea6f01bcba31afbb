// Stand-in for the ad SDK's splash slide animation view KsSlideRoundView (not in the sources): stopAnimation clears it.
package com.kwad.components.ad.splashscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KsSlideRoundView extends View {
    public KsSlideRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopAnimation() {
        clearAnimation();
    }
}
