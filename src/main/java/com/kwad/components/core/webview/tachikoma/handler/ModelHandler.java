/*
 * Turns each request into a TachikomaActionInfo and hands it to handleModel, which subclasses
 * implement. handle, getKey and onDestroy are final, so parsing and the key stay fixed and only
 * the model handling varies.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.TachikomaActionInfo;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ModelHandler implements ResultHandler {
    @Override
    public final void onDestroy() {
        // 无需实现
    }

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        TachikomaActionInfo info = new TachikomaActionInfo();
        // On a JSONException the stack trace is printed and handleModel is not called; the
        // callback is never used.
        try {
            info.parseJson(new JSONObject(data));
            handleModel(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 242);
    }

    public abstract void handleModel(TachikomaActionInfo model);
}
