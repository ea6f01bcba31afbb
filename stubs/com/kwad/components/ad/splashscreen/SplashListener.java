// Stand-in for the ad SDK's splash page listener (not in the sources): told when the splash ends.
package com.kwad.components.ad.splashscreen;

public interface SplashListener {
    void onSplashEnd();
}
