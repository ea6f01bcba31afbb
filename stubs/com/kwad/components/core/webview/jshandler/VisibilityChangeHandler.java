package com.kwad.components.core.webview.jshandler;

/** Stand-in for the ad SDK's web visibility-change JS handler (not in the sources): hands the page's data on. */
public class VisibilityChangeHandler {
    private final Callback callback;

    public VisibilityChangeHandler(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onChanged(VisibilityData data);
    }

    /** The visibility the page asks for. */
    public static class VisibilityData {
        public int visibility;
    }
}
