/*
 * Parses each web call's JSON parameters into a ParsedData model and passes it to the listener set
 * through setListener. onDestroy clears the listener.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.ParsedData;
import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.core.webview.result.ResultCallback;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监听组件解析到的数据
 */
public final class ParsedDataJsHandler implements ResultHandler {

    public interface ParsedDataListener {
        void onDataParsed(ParsedData data);
    }

    private ParsedDataListener listener;

    public final void setListener(ParsedDataListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 127);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handle(String jsonParams, @NonNull ResultCallback responder) {
        ParsedData data = new ParsedData();
        try {
            // Parsing happens even when no listener is set, and the listener is reached only if
            // the JSON parses. Malformed input is printed and dropped, so the listener is not
            // called for it.
            data.parseJson(new JSONObject(jsonParams));
            if (listener != null) {
                listener.onDataParsed(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
