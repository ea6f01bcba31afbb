// Stand-in for the ad SDK's frame layout (not in the sources): a plain FrameLayout with a touch location (the
// location model holds no member here).
package com.kwad.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwad.sdk.utils.UrlUtils;

public class KSFrameLayout extends FrameLayout implements TouchCoordsView {
    private final UrlUtils.Location touchCoords = new UrlUtils.Location();

    public KSFrameLayout(Context context) {
        super(context);
    }

    public KSFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public UrlUtils.Location getTouchCoords() {
        return touchCoords;
    }
}
