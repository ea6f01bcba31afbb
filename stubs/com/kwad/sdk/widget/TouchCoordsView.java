// Stand-in for the Kuaishou SDK's touch-location view (not in the sources): where the last touch was.
package com.kwad.sdk.widget;

import com.kwad.sdk.utils.UrlUtils;

public interface TouchCoordsView {
    UrlUtils.Location getTouchCoords();
}
