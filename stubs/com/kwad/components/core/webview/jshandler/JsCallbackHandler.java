// Stand-in for the ad SDK's web function-registering handler (not in the sources): a web page hands it the name of a
// function to call back; it tells its JsCallback, keeps the result it is given and answers the page with it, now and
// whenever the state it listens to changes. Its bridge key is hidden in the SDK, so it has none here.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

public class JsCallbackHandler implements ResultHandler, WebListener {
    private JsCallback callback;
    private ResultCallback resultCallback;
    private BaseResponseModel result;

    public JsCallbackHandler(JsCallback callback) {
        this.callback = callback;
    }

    public void setResult(BaseResponseModel result) {
        this.result = result;
    }

    @NonNull
    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void handle(String funcName, @NonNull ResultCallback callback) {
        this.resultCallback = callback;
        if (this.callback != null) {
            this.callback.handle(this, funcName);
        }
        if (result != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onStateChanged(BaseResponseModel state) {
        result = state;
        if (resultCallback != null) {
            resultCallback.onSuccess(state);
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
        resultCallback = null;
    }
}
