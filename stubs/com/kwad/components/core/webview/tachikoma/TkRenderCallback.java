package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.Nullable;

import com.kwad.components.core.webview.jshandler.JsAdHandler;
import com.kwad.components.core.webview.jshandler.PlayEventHandler;
import com.kwad.components.core.webview.tachikoma.handler.AudioHandler;
import com.kwad.components.core.webview.tachikoma.handler.GatedHandler;
import com.kwad.components.core.webview.tachikoma.model.TachikomaActionInfo;
import com.kwad.components.core.webview.tachikoma.model.TkSkipInfo;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.sdk.widget.TouchCoordsView;

/**
 * Stand-in for the ad SDK's TK card render callback (not in the sources): what the card asks of its host (task view,
 * touch view, screen size) and tells it (actions, handlers, template load and update, skip info, render failure, close).
 */
public interface TkRenderCallback {
    void onTemplateAction(@Nullable TemplateParams params);

    void applyFullScreenSize(JsAdHandler.SizeInfo size);

    int getJsTaskViewId();

    TouchCoordsView getTouchCoordsView();

    void onPlayEvent(PlayEventHandler handler);

    void onRenderFailed(TKRenderFailReason reason);

    void onTemplateLoaded();

    void onTemplateUpdated(AdTemplate template);

    void onTkActionInfo(TachikomaActionInfo info);

    void onAudioHandler(AudioHandler handler);

    void onGatedHandler(GatedHandler handler);

    void onTkSkipInfo(TkSkipInfo info);

    void onWebClosed(WebCloseStatus status);
}
