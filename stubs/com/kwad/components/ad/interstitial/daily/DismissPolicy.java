// Stand-in for the ad SDK's interstitial close-on-click rule (not in the sources): its rule is not in the sources,
// so a click leaves the dialog open.
package com.kwad.components.ad.interstitial.daily;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class DismissPolicy {
    private DismissPolicy() {
    }

    public static boolean shouldDismissOnClick(AdTemplate adTemplate) {
        return false;
    }
}
