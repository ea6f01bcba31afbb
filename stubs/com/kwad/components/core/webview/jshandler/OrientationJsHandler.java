package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

/**
 * Stand-in for the ad SDK's orientation JS handler (not in the sources): hands the page's query to the callback, which
 * answers with sendResult. Its key is hidden in the SDK, so none.
 */
public class OrientationJsHandler implements BridgeHandler {
    private final OrientationCallback callback;
    private ResultCallback resultCallback;

    public OrientationJsHandler(OrientationCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void handleJsCall(String data, @NonNull ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        if (callback != null) {
            callback.onRequest(this, data);
        }
    }

    public void sendResult(boolean result) {
        if (resultCallback != null) {
            Result answer = new Result();
            answer.result = result;
            resultCallback.onSuccess(answer);
        }
    }

    @Override
    public void onDestroy() {
        resultCallback = null;
    }

    /** The answer sent to the page. */
    public static class Result extends BaseResponseModel {
        public boolean result;
    }
}
