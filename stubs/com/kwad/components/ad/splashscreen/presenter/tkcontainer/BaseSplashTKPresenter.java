// Stand-in for the ad SDK's splash TK card presenter base (not in the sources): a splash presenter that names the
// container, scene, template and timeout of its TK card, binds its JS handlers and hears of the render result and
// the page's lifecycle handler. The TK engine is not in the sources, so nothing renders and no result comes here.
package com.kwad.components.ad.splashscreen.presenter.tkcontainer;

import android.widget.FrameLayout;

import com.kwad.components.ad.splashscreen.presenter.BasePresenter;
import com.kwad.components.core.webview.jshandler.JsAdHandler;
import com.kwad.components.core.webview.jshandler.PageStatusHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.components.ComponentHost;
import com.kwad.sdk.core.webview.JsWebContext;

public abstract class BaseSplashTKPresenter extends BasePresenter {
    @Override
    public void onBind() {
        super.onBind();
        onSplashBind();
    }

    public void onSplashBind() {
    }

    public abstract FrameLayout getTKContainer();

    public abstract String getTKReaderScene();

    public abstract String getTkTemplateId();

    public abstract int getTKTimeout();

    public void registerJsHandlers(ComponentHost componentHost, JsWebContext jsBridgeContext) {
    }

    public void setLifecycleHandler(PageStatusHandler handler) {
    }

    public void fillContainerSize(JsAdHandler.SizeInfo sizeInfo) {
    }

    public void onTKRenderSuccess() {
    }

    public void onTKRenderFail(TKRenderFailReason reason) {
    }
}
