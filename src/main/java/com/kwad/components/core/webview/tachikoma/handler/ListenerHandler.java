/*
 * Parses request data into a TachikomaResultInfo and passes it to the ResultListener set through
 * setListener; it never replies through the callback. onDestroy clears the listener, so requests
 * after teardown are ignored.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.TachikomaResultInfo;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ListenerHandler implements ResultHandler {
    public interface ResultListener {
        void onResult(TachikomaResultInfo info);
    }

    private ResultListener listener;

    public final void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 176);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        // With no listener set, the data is not parsed at all.
        if (listener != null) {
            TachikomaResultInfo info = new TachikomaResultInfo();
            // On a JSONException the stack trace is printed and the listener is skipped, so it
            // only sees info whose parse did not throw.
            try {
                info.parseJson(new JSONObject(data));
                listener.onResult(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
