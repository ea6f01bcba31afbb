// Stand-in for the ad SDK's base JS bridge handler (not in the sources): keeps the page's callback from the
// last call and sends later results through it until destroyed.
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

public abstract class BaseHandler implements ResultHandler {
    private ResultCallback callback;

    @Override
    public void handle(String data, @NonNull ResultCallback callback) {
        this.callback = callback;
    }

    public void sendResult(JsonModel result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
