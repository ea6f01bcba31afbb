// Stand-in for the ad SDK's full-screen config item list (not in the sources): its items are hidden; init() only loads the class.
package com.kwad.components.ad.fullscreen.settings;

public final class FullscreenConfigs {
    private FullscreenConfigs() {
    }

    public static void init() {
    }
}
