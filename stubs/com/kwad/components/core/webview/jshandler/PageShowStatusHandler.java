package com.kwad.components.core.webview.jshandler;

/** Stand-in for the ad SDK's web page show-status JS handler (not in the sources): the page's show and hide steps. */
public class PageShowStatusHandler {
    public int status;

    public void onShowStart() {
        status = 1;
    }

    public void onShowEnd() {
        status = 2;
    }

    public void onHideStart() {
        status = 3;
    }

    public void onHideEnd() {
        status = 4;
    }
}
