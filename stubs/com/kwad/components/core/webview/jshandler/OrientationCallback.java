package com.kwad.components.core.webview.jshandler;

/** Stand-in for the ad SDK's orientation query callback (not in the sources): the page asks by name. */
public interface OrientationCallback {
    void onRequest(OrientationJsHandler handler, String name);
}
