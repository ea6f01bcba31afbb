package com.kwad.components.ad.reward;

import android.widget.FrameLayout;

import com.kwad.components.ad.page.AdPageBase;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.webview.jshandler.AdRequestJsHandler;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.event.listener.WebViewEventListener;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the ad SDK's aggregation end-card controller (not in the sources): keeps the ads, listeners and
 * settings it is handed. The web page it would load is the SDK's, so no page loads and it is never ready.
 */
public class EndCardController {
    private final List<AdTemplate> adTemplates;
    private final JSONObject reportExtData;
    private final AdRequestJsHandler.JsHandlerCallback callback;
    private boolean showLandingPage;
    private WebViewEventListener webEventListener;
    private AdPageBase.PageListener pageListener;
    private boolean pageReady;

    public EndCardController(List<AdTemplate> adTemplates, JSONObject reportExtData,
            AdRequestJsHandler.JsHandlerCallback callback) {
        this.adTemplates = adTemplates;
        this.reportExtData = reportExtData;
        this.callback = callback;
    }

    public void setShowLandingPage(boolean showLandingPage) {
        this.showLandingPage = showLandingPage;
    }

    public void setWebEventListener(WebViewEventListener listener) {
        webEventListener = listener;
    }

    public void setPageListener(AdPageBase.PageListener listener) {
        pageListener = listener;
    }

    public void initPage(FrameLayout container, AdBaseFrameLayout root, AdTemplate adTemplate,
            ApkDownloadHelper downloadHelper, int screenOrientation) {
    }

    public boolean isPageReady() {
        return pageReady;
    }

    public void onEndCardHidden() {
    }

    public void release() {
        pageListener = null;
        webEventListener = null;
    }
}
