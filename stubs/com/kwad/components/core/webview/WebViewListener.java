package com.kwad.components.core.webview;

import com.kwad.components.core.webview.jshandler.LoadStatusHandler;
import com.kwad.components.core.webview.jshandler.PageShowStatusHandler;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.core.webview.JsWebContext;

/** Stand-in for the ad SDK's web page listener (not in the sources): told of the page's handlers, load and close. */
public interface WebViewListener {
    void onRegisterJsHandlers(JsBridgeRegistry registry, JsWebContext jsContext);

    void onPageError(int errorCode, String errorMsg);

    void onPageFinished();

    void onPageStatusHandlerCreated(PageShowStatusHandler handler);

    void onLoadStatus(LoadStatusHandler.LoadStatus status);

    void onWebClose(WebCloseStatus status);

    boolean isLoadHandlerEnabled();

    boolean isStatusHandlerEnabled();
}
