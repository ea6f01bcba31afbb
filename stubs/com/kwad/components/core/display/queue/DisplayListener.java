package com.kwad.components.core.display.queue;

/** Stand-in for a Kuaishou SDK internal not in the sources: told when a queued overlay is shown and dismissed. */
public interface DisplayListener {
    void onShown();

    void onDismissed();
}
