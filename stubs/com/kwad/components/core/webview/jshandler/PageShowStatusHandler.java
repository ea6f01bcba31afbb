package com.kwad.components.core.webview.jshandler;

/**
 * Stand-in for the ad SDK's web page show-status JS handler (not in the sources): it would tell the page of its show
 * and hide steps; the JS bridge is the SDK's, so it tells nothing.
 */
public class PageShowStatusHandler {
    public void onShowStart() {
    }

    public void onShowEnd() {
    }

    public void onHideStart() {
    }

    public void onHideEnd() {
    }
}
