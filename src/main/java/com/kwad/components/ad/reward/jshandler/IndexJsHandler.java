/*
 * Reads an integer from the web call's JSON parameters and hands it to the IndexListener given in
 * the constructor. onDestroy drops the listener, so later calls are ignored.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public final class IndexJsHandler implements ResultHandler {

    public interface IndexListener {
        void onIndex(int index);
    }

    private IndexListener listener;

    public IndexJsHandler(IndexListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(String jsonParams, @NonNull ResultCallback responder) {
        if (listener != null) {
            // Defaults to 0, and the listener still receives 0 when the JSON is malformed; optInt
            // also yields 0 when the field is absent or not numeric.
            int value = 0;
            try {
                JSONObject jsonObject = new JSONObject(jsonParams);
                value = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 241));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onIndex(value);
        }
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
}
