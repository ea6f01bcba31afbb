package com.kwad.components.core.webview.tachikoma;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

/**
 * Stand-in for the ad SDK's TK status JS handler (not in the sources): answers the page's status query and sends it
 * status changes through the last callback. Its key is hidden in the SDK, so none.
 */
public class TkStatusHandler implements BridgeHandler {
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

    public void sendStatus(BaseResponseModel status) {
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
