// Stand-in for the ad SDK's web function callback (not in the sources): told the name of the function a web page
// registered, with the handler that answers it.
package com.kwad.components.core.webview.jshandler;

public interface JsCallback {
    void handle(JsCallbackHandler handler, String funcName);
}
