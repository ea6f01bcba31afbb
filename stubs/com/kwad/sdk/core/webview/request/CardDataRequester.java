package com.kwad.sdk.core.webview.request;

import com.kwad.sdk.core.webview.handler.CardDataHandler;

/** Stand-in for the SDK's web-card data request (not in the sources): no request is sent here. */
public class CardDataRequester {
    public void request(CardDataHandler.CardRequest cardRequest, Listener listener) {
    }

    public interface Listener {
        void onError(int code, String msg);

        void onSuccess(WebCardGetDataResponse response);
    }
}
