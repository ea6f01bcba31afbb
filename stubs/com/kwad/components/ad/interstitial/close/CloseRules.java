// Stand-in for the ad SDK's interstitial close-intercept rule (not in the sources): its rule is not in the sources,
// so a first close is never held back.
package com.kwad.components.ad.interstitial.close;

import com.kwad.components.ad.interstitial.page.InterstitialPresenter;

public final class CloseRules {
    private CloseRules() {
    }

    public static boolean shouldIntercept(InterstitialPresenter presenter) {
        return false;
    }
}
