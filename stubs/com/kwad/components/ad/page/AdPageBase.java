package com.kwad.components.ad.page;

/** Stand-in for the ad SDK's web page base (not in the sources): only its load listener. */
public final class AdPageBase {
    private AdPageBase() {
    }

    /** Told when the page has loaded. */
    public interface PageListener {
        void onPageLoaded();
    }
}
