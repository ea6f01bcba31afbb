// Stand-in for the ad SDK's TK page callback (not in the sources): what a TK page host asks of and tells its
// presenter: the JS handlers to bind, the touch view, JS events, page events and size, skip config, sound state
// requests, template load, view state, web close and ad template updates.
package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.Nullable;

import com.kwad.components.core.webview.jshandler.JsBridgeHandler;
import com.kwad.components.core.webview.jshandler.PageEventHandler;
import com.kwad.components.core.webview.tachikoma.handler.AudioHandler;
import com.kwad.components.core.webview.tachikoma.handler.TemplateLoadedHandler;
import com.kwad.components.core.webview.tachikoma.model.TachikomaMuteInfo;
import com.kwad.components.core.webview.tachikoma.model.TkSkipInfo;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.sdk.widget.TouchCoordsView;

public interface TachikomaCallback {
    void onAdTemplateUpdate(AdTemplate adTemplate);

    void bindJsHandlers(ComponentHost host, JsWebContext webContext);

    TouchCoordsView getTouchCoordsView();

    void handleJsEvent(JsBridgeHandler.WebViewJsHandlerInfo handlerInfo);

    void onPageEvent(PageEventHandler pageEventHandler);

    void onPageSizeChanged(@Nullable TemplateParams templateParams);

    void onSkipConfig(TkSkipInfo skipInfo);

    void onSoundStatusRequest(AudioHandler statusHandler);

    void onTemplateLoaded(TemplateLoadedHandler loadedHandler);

    void onViewState(TachikomaMuteInfo viewStatus);

    void onWebClosed(WebCloseStatus webCloseStatus);
}
