package com.kwad.components.core.page.webview;

/** Stand-in for the ad SDK's web page visibility presenter (not in the sources): only its listener. */
public final class VisibilityPresenter {
    private VisibilityPresenter() {
    }

    /** Told when the page asks to change its visibility. */
    public interface VisibilityListener {
        void onVisibilityChanged(int visibility);
    }
}
