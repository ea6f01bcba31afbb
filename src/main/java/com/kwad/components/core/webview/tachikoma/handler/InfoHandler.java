/*
 * Parses the request data into TemplateParams and hands the result to the ParsedListener given at
 * construction; no reply is ever sent through the callback.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.webview.handler.template.TemplateParams;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class InfoHandler implements ResultHandler {
    private ParsedListener listener;

    public InfoHandler(ParsedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        TemplateParams params = new TemplateParams();
        // Malformed JSON is logged, and the listener still receives the TemplateParams as it was
        // constructed, so the listener must cope with unset fields.
        try {
            params.parseJson(new JSONObject(data));
        } catch (JSONException e) {
            LogCenter.printStackTrace(e);
        }
        // The listener is fixed in the constructor and never replaced; if it is null, the parsed
        // result is discarded.
        if (listener != null) {
            listener.onParsed(params);
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 114);
    }

    public interface ParsedListener {
        void onParsed(TemplateParams info);
    }
}
