// Stand-in for the Kuaishou SDK's ad-info JS handler (not in the sources): only its screen size model is used.
package com.kwad.components.core.webview.jshandler;

public final class JsAdHandler {
    private JsAdHandler() {
    }

    /** A screen size in dp. */
    public static class SizeInfo {
        public int width;
        public int height;
    }
}
