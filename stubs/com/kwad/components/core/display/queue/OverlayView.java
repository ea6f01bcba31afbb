package com.kwad.components.core.display.queue;

import android.content.Context;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.AdTemplate;

/** Stand-in for a Kuaishou SDK internal not in the sources: the installed-app overlay view (its card is not in
 * the sources); an empty view. */
public class OverlayView extends FrameLayout {
    public OverlayView(Context context, AdTemplate adTemplate, OverlayCallback callback) {
        super(context);
    }
}
