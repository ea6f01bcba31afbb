// Stand-in for a Kuaishou SDK internal not in the sources: a splash local value for an ad whose store is not in the
// sources (0).
package com.kwad.components.ad.splashscreen.local;

import com.kwad.sdk.core.response.model.AdInfo;

public final class b {
    private b() {
    }

    public static int s(AdInfo adInfo) {
        return 0;
    }
}
