/*
 * Parses the JSON string of a JavaScript call into a TachikomaInfo3 and hands it to the listener
 * given through setListener. The listener is reached only when the string parses. The result
 * callback is not used, and onDestroy drops the listener.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo3;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadHandler implements BridgeHandler {
    private PayloadListener listener;

    public final void setListener(final PayloadListener payloadListener) {
        this.listener = payloadListener;
    }

    @Override
    public final void handleJsCall(final String jsonStr, @NonNull final ResultCallback handlerCallback) {
        if (listener != null) {
            final TachikomaInfo3 tachikomaInfo3 = new TachikomaInfo3();
            try {
                tachikomaInfo3.parseJson(new JSONObject(jsonStr));
                // This call sits inside the try, so a JSONException from the constructor or
                // parseJson skips it. The payload is then dropped after the stack trace is
                // printed.
                listener.onPayload(tachikomaInfo3);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 101);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    public interface PayloadListener {
        void onPayload(TachikomaInfo3 info);
    }
}
