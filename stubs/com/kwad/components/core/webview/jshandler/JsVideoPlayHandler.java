package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.ErrorInfo;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

/**
 * Stand-in for the ad SDK's TK video-play JS handler (not in the sources): the card's play start, error, end and
 * progress. How the page's call picks one is hidden in the SDK (as is its key), so the calls reach none of them here.
 */
public class JsVideoPlayHandler implements BridgeHandler {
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

    public void onPlayStart(ErrorInfo info) {
    }

    public void onPlayError(ErrorInfo info) {
    }

    public void onPlayEnd(ErrorInfo info) {
    }

    public void onPlayProgress(ErrorInfo info) {
    }
}
