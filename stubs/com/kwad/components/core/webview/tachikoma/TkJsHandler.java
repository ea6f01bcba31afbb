package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.TachikomaState;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

/**
 * Stand-in for the ad SDK's TK state JS handler (not in the sources): keeps the page's callback and sends it state
 * changes. Its key is hidden in the SDK, so none.
 */
public class TkJsHandler implements BridgeHandler {
    private ResultCallback callback;

    @NonNull
    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void handleJsCall(String data, @NonNull ResultCallback callback) {
        this.callback = callback;
    }

    public void notifyState(TachikomaState state) {
        if (callback != null) {
            callback.onSuccess(state);
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
