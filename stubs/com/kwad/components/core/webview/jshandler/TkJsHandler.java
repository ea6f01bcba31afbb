// Stand-in for the Kuaishou SDK's TK page lifecycle handler (not in the sources): the TK engine is not in the
// sources, so no page hears these notices.
package com.kwad.components.core.webview.jshandler;

public class TkJsHandler {
    public void notifyPageShow() {
    }

    public void notifyPageVisible() {
    }

    public void notifyPageResume() {
    }

    public void notifyPagePause() {
    }

    public void notifyPageHide() {
    }

    public void notifyPageDestroy() {
    }
}
