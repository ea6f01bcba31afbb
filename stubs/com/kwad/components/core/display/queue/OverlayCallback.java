package com.kwad.components.core.display.queue;

/** Stand-in for a Kuaishou SDK internal not in the sources: told when the overlay view is dismissed. */
public interface OverlayCallback {
    void onOverlayDismiss();
}
