/*
 * Receives a status report from JavaScript, parses it into the nested ResultInfo with its error
 * code, message and status, and forwards it to the listener set through setListener. The handler's
 * result callback is never answered. onDestroy clears the listener, so later calls do nothing.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultHandler implements BridgeHandler {

    private ResultListener listener;

    public final void setListener(final ResultListener resultListener) {
        this.listener = resultListener;
    }

    @Override
    public final void handleJsCall(final String jsonStr, @NonNull final ResultCallback handlerCallback) {
        if (listener != null) {
            final ResultInfo resultInfo = new ResultInfo();
            try {
                // Because onResult runs in finally, malformed JSON still produces a callback
                // carrying whatever fields were set before the failure. If nothing was parsed, the
                // ints stay 0 and errorMsg stays null.
                resultInfo.parseJson(new JSONObject(jsonStr));
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                listener.onResult(resultInfo);
            }
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 139);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    public interface ResultListener {
        void onResult(ResultInfo tkResultInfo);
    }

    @KsJson
    public static class ResultInfo extends BaseResponseModel {
        public int errorCode;
        public String errorMsg;
        public int status;
    }
}
