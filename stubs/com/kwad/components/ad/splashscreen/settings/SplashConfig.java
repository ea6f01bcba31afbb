// Stand-in for the ad SDK's splash config item list (not in the sources): its items are hidden; init() only loads the class.
package com.kwad.components.ad.splashscreen.settings;

public final class SplashConfig {
    private SplashConfig() {
    }

    public static void init() {
    }
}
