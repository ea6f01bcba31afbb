// Stand-in for the ad SDK's splash monitor (not in the sources): its reports go nowhere here.
package com.kwad.components.ad.splashscreen.monitor;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class SplashMonitor {
    private static final SplashMonitor INSTANCE = new SplashMonitor();

    private SplashMonitor() {
    }

    public static SplashMonitor getInstance() {
        return INSTANCE;
    }

    public void reportSkip(AdTemplate adTemplate) {
    }
}
