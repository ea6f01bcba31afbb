package com.kwad.components.ad.screen.api;

/** Stand-in for a Kuaishou SDK internal not in the sources: told when the screen ad is finished. */
public interface ScreenAdListener {
    void onFinished();
}
