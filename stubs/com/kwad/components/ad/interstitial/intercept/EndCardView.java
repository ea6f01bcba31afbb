// Stand-in for the ad SDK's interstitial card view (not in the sources): a plain frame; its countdown text is the
// SDK's layout, not in the sources, so it shows nothing.
package com.kwad.components.ad.interstitial.intercept;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EndCardView extends FrameLayout {
    public EndCardView(Context context) {
        super(context);
    }

    public EndCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateCountDown(boolean show, int seconds) {
    }
}
