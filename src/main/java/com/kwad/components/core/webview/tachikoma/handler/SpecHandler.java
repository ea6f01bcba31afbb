/*
 * Parses each request into a TachikomaSpecInfo and passes it to handleSpec, an empty hook for
 * subclasses. Because handle is final, subclasses act only through that hook and never reply
 * through the callback.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.TachikomaSpecInfo;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecHandler implements ResultHandler {
    @Override
    public final void onDestroy() {
        // 无需实现
    }

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        TachikomaSpecInfo info = new TachikomaSpecInfo();
        try {
            // Invalid JSON prints the stack trace and skips handleSpec.
            info.parseJson(new JSONObject(data));
            handleSpec(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 76);
    }

    public void handleSpec(TachikomaSpecInfo info) {
    }
}
