package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.AdTemplate;

/** Stand-in for the ad SDK's web "request ad" JS handler (not in the sources): only its callback. */
public final class AdRequestJsHandler {
    private AdRequestJsHandler() {
    }

    /** Told of an ad the page's request added. */
    public interface JsHandlerCallback {
        void onAdTemplateAdded(AdTemplate adTemplate);
    }
}
