// Stand-in for the ad SDK's splash action listener (not in the sources): an interactive splash part the controller
// tells to report its show and hears of state changes and of its interaction stopping.
package com.kwad.components.ad.splashscreen;

public interface SplashActionListener {
    void reportShow();

    void onStateChanged(int status);

    /** Told when the splash's interaction stops (nothing to do by default). */
    default void onInteractionStop() {
    }
}
