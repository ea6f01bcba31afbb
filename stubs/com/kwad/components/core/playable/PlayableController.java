// Stand-in for the Kuaishou SDK's playable (try-play) page controller (not in the sources): keeps what it is given;
// the playable web page is not in the sources, so it never gets prepared and plays nothing.
package com.kwad.components.core.playable;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.webview.jshandler.JsHandler;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PlayableController {
    private final List<JsHandler.Callback> jsListeners = new ArrayList<>();
    private final List<KsAdWebView.PageListener> pageListeners = new ArrayList<>();
    private AdTemplate adTemplate;
    private ViewGroup rootView;
    private ApkDownloadHelper apkDownloadHelper;
    private boolean prepared;
    private long loadTime = -1L;

    public void init(AdTemplate adTemplate, ViewGroup rootView, ApkDownloadHelper apkDownloadHelper) {
        this.adTemplate = adTemplate;
        this.rootView = rootView;
        this.apkDownloadHelper = apkDownloadHelper;
    }

    public void prepare() {
    }

    public boolean isPrepared() {
        return prepared;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void play(PlayableSource source) {
    }

    public void pause() {
    }

    public void release() {
        jsListeners.clear();
        pageListeners.clear();
    }

    public void addJsListener(JsHandler.Callback callback) {
        jsListeners.add(callback);
    }

    public void addPageListener(KsAdWebView.PageListener listener) {
        pageListeners.add(listener);
    }
}
