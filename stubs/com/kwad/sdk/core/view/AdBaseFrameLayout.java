// Stand-in for the Kuaishou SDK's ad root frame (not in the sources): a frame layout with a touch location (the
// location model holds no member here).
package com.kwad.sdk.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwad.sdk.utils.UrlUtils;
import com.kwad.sdk.widget.TouchCoordsView;

public class AdBaseFrameLayout extends FrameLayout implements TouchCoordsView {
    private final UrlUtils.Location touchCoords = new UrlUtils.Location();

    public AdBaseFrameLayout(Context context) {
        super(context);
    }

    public AdBaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public UrlUtils.Location getTouchCoords() {
        return touchCoords;
    }
}
