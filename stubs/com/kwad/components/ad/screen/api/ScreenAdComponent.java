package com.kwad.components.ad.screen.api;

/** Stand-in for a Kuaishou SDK internal not in the sources: the screen-ad component, whether it is busy, and
 * its finish listeners. */
public interface ScreenAdComponent {
    boolean isBusy();

    void addListener(ScreenAdListener listener);

    void removeListener(ScreenAdListener listener);
}
