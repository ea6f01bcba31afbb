/*
 * Parses each request into a TachikomaObjectInfo and passes it to handleObject, an empty hook for
 * subclasses. Since handle is final, subclasses change behavior only there.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaObjectInfo;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectHandler implements ResultHandler {
    @Override
    public final void onDestroy() {
        // 无需实现
    }

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        TachikomaObjectInfo info = new TachikomaObjectInfo();
        // If the data is not valid JSON, the stack trace is printed and handleObject is skipped;
        // the callback is never used.
        try {
            info.parseJson(new JSONObject(data));
            handleObject(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 134);
    }

    public void handleObject(TachikomaObjectInfo info) {
    }
}
