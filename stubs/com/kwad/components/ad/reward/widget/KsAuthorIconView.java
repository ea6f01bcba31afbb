// Stand-in for the ad SDK's live author icon (not in the sources): an image view bound to an ad and display
// options; the SDK's avatar loading is not in the sources, so it shows nothing.
package com.kwad.components.ad.reward.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kwad.components.core.widget.IconViewConfig;
import com.kwad.sdk.core.response.model.AdTemplate;

public class KsAuthorIconView extends ImageView {
    private AdTemplate adTemplate;
    private IconViewConfig iconConfig;

    public KsAuthorIconView(Context context) {
        super(context);
    }

    public KsAuthorIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void setIconConfig(IconViewConfig iconConfig) {
        this.iconConfig = iconConfig;
    }
}
