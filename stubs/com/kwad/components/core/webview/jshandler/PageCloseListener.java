package com.kwad.components.core.webview.jshandler;

/** Stand-in for the ad SDK's page close listener (not in the sources). */
public interface PageCloseListener {
    void onPageClose();
}
