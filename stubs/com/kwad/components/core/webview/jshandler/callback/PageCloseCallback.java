package com.kwad.components.core.webview.jshandler.callback;

/** Stand-in for the ad SDK's page close callback (not in the sources): asked to close the page. */
public interface PageCloseCallback {
    void onClose();
}
