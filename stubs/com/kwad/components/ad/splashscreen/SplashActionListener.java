// Stand-in for the ad SDK's splash action listener (not in the sources): an interactive splash part the controller
// tells to report its show and hears of state changes.
package com.kwad.components.ad.splashscreen;

public interface SplashActionListener {
    void reportShow();

    void onStateChanged(int status);
}
