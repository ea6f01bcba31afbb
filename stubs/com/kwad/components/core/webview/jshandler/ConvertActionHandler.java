// Stand-in for the ad SDK's convert (click-through) JS handler (not in the sources): a web page's convert call comes
// with the template params, which go to the listener; the SDK's convert flow (download, deep link) is not in the
// sources. Its bridge key is hidden in the SDK, so it has none here.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.core.webview.event.listener.WebViewEventListener;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertActionHandler implements ResultHandler {
    private final JsWebContext webContext;
    private final ApkDownloadHelper downloadHelper;
    private WebViewEventListener listener;

    public ConvertActionHandler(JsWebContext webContext, ApkDownloadHelper downloadHelper,
            WebViewEventListener listener) {
        this.webContext = webContext;
        this.downloadHelper = downloadHelper;
        this.listener = listener;
    }

    @NonNull
    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void handle(String data, @NonNull ResultCallback callback) {
        TemplateParams params = new TemplateParams();
        try {
            params.parseJson(new JSONObject(data));
        } catch (JSONException e) {
            params = null;
        }
        if (listener != null) {
            listener.onWebEvent(params);
        }
    }

    @Override
    public void onDestroy() {
        listener = null;
    }
}
