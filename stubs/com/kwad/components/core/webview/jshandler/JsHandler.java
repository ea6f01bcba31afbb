// Stand-in for the Kuaishou SDK's playable JS result types (not in the sources): a call's result and its listener.
package com.kwad.components.core.webview.jshandler;

public final class JsHandler {
    private JsHandler() {
    }

    public interface Callback {
        void onResult(Result result);
    }

    /** Whether a JS call succeeded. */
    public static class Result {
        public boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
