package com.kwad.components.core.webview.jshandler;

/** Stand-in for the ad SDK's web load-status JS handler (not in the sources): only the status it reports. */
public final class LoadStatusHandler {
    private LoadStatusHandler() {
    }

    /** The page's load status. */
    public static class LoadStatus {
        public boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
