// Stand-in for the ad SDK's TK dialog web-bridge presenter (not in the sources): the page's JS bridge is not in the
// sources, so it binds nothing: it makes no content handler, and a page event or the handler registration does
// nothing. model is the dialog state it is bound to.
package com.kwad.components.core.webview.tachikoma.dialog;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.components.core.webview.tachikoma.TachikomaHandler;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.sdk.mvp.Presenter;

public class TachikomaJsBridge extends Presenter {
    protected TachikomaPageHandler model;

    public TachikomaHandler createHandler() {
        return null;
    }

    public void onPageEvent(@Nullable TemplateParams params) {
    }

    public void registerHandlers(ComponentHost host, JsWebContext webContext) {
    }

    public Context getContext() {
        return rootView != null ? rootView.getContext() : null;
    }
}
