// Stand-in for a Kuaishou SDK internal not in the sources: a web JS bridge handler (on the page's web context and the
// ad's download helper, keeping the listener for the page's click calls). Its bridge key is hidden in the SDK, so it
// has none here, and it answers nothing.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.webview.b_2;

public class y implements BridgeHandler {
    private final b_2 webContext;
    private final ApkDownloadHelper downloadHelper;
    private com.kwad.sdk.core.webview.d.a.a listener;

    public y(b_2 webContext, ApkDownloadHelper downloadHelper, com.kwad.sdk.core.webview.d.a.a listener) {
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
    public void handleJsCall(String data, @NonNull ResultCallback callback) {
    }

    @Override
    public void onDestroy() {
    }
}
