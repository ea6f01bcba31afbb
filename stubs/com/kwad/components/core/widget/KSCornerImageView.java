// Stand-in for the ad SDK's rounded-corner image view (not in the sources): a plain image view (it draws no corners).
package com.kwad.components.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KSCornerImageView extends ImageView {
    public KSCornerImageView(Context context) {
        super(context);
    }

    public KSCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
