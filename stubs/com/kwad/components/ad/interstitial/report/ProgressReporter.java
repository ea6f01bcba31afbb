// Stand-in for the ad SDK's interstitial click, visibility and progress reporter (not in the sources): sends nothing.
package com.kwad.components.ad.interstitial.report;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class ProgressReporter {
    private static final ProgressReporter INSTANCE = new ProgressReporter();

    private ProgressReporter() {
    }

    public static ProgressReporter getInstance() {
        return INSTANCE;
    }

    public void reportClick(AdTemplate adTemplate, long itemClickType, int reportCode) {
    }

    public void reportVisibility(AdTemplate adTemplate, boolean visible) {
    }

    public void reportProgress(AdTemplate adTemplate, long position, long total) {
    }
}
