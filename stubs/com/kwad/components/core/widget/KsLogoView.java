// Stand-in for the ad SDK's ad-logo view (not in the sources): an empty row bound to an ad; the logo image is loaded
// by SDK code that is not in the sources, so it shows nothing.
package com.kwad.components.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.kwad.sdk.core.response.model.AdTemplate;

public class KsLogoView extends LinearLayout {
    private AdTemplate adTemplate;

    public KsLogoView(Context context) {
        super(context);
    }

    public KsLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }
}
