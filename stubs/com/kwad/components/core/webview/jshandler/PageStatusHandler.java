// Stand-in for the ad SDK's page lifecycle JS handler (not in the sources): keeps the last lifecycle step it was told
// of (create, show, visible, invisible, hide, destroy); what it sends the page is the SDK's, not in the sources, so
// it sends nothing. Its bridge key is hidden in the SDK, so it has none here.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.handler.BaseHandler;

public class PageStatusHandler extends BaseHandler {
    private String status;

    @NonNull
    @Override
    public String getKey() {
        return "";
    }

    public void notifyCreate() {
        status = "create";
    }

    public void notifyShow() {
        status = "show";
    }

    public void notifyVisible() {
        status = "visible";
    }

    public void notifyInvisible() {
        status = "invisible";
    }

    public void notifyHide() {
        status = "hide";
    }

    public void notifyDestroy() {
        status = "destroy";
    }
}
