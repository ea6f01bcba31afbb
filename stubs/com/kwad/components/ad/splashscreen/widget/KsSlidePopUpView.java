// Stand-in for the ad SDK's splash pop-up tip view (not in the sources): its animation is not in the sources, so it
// shows nothing.
package com.kwad.components.ad.splashscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KsSlidePopUpView extends View {
    public KsSlidePopUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPopUpAnimation() {
    }
}
