// Stand-in for the ad SDK's splash load monitor (not in the sources): its reports go nowhere here.
package com.kwad.components.ad.splashscreen.monitor;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class SplashLoadMonitor {
    private SplashLoadMonitor() {
    }

    public static void onLoadStart() {
    }

    public static void onTemplateLoad(AdTemplate adTemplate, SplashMonitorInfo loadInfo) {
    }
}
