package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

/** Stand-in for the ad SDK's TK back-button JS handler (not in the sources): the page's back call goes to the callback. */
public class TkBackPressHandler implements BridgeHandler {
    private Callback callback;

    public TkBackPressHandler(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void handleJsCall(String data, @NonNull ResultCallback resultCallback) {
        if (callback != null) {
            callback.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
    }

    public interface Callback {
        void onBackPressed();
    }
}
