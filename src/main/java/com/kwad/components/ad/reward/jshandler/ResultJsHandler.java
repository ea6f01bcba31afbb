/*
 * Parses a web call's JSON parameters into a ResultData model and delivers it to the listener set
 * through setListener. onDestroy clears the listener, so later calls are ignored; the responder is
 * never answered.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.ResultData;
import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.core.webview.result.ResultCallback;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultJsHandler implements ResultHandler {

    public interface ResultListener {
        void onResult(ResultData data);
    }

    private ResultListener listener;

    public final void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 117);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handle(String jsonParams, @NonNull ResultCallback responder) {
        // With no listener set, the parameters are not parsed at all. Malformed JSON is printed,
        // and the listener is not called for it.
        if (listener != null) {
            ResultData data = new ResultData();
            try {
                data.parseJson(new JSONObject(jsonParams));
                listener.onResult(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
