/*
 * Turns the JSON string of a JavaScript call into a TkSkipInfo and passes it to the listener set
 * through setListener. Without a listener the call does nothing, and the result callback is never
 * answered. onDestroy clears the listener.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import app.common.text.StringDecryptor;

import com.kwad.components.core.webview.tachikoma.model.TkSkipInfo;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigJsonHandler implements BridgeHandler {

    private ConfigListener listener;

    public final void setListener(final ConfigListener configListener) {
        this.listener = configListener;
    }

    @Override
    public final void handleJsCall(final String jsonStr, @NonNull final ResultCallback handlerCallback) {
        if (listener != null) {
            final TkSkipInfo tkSkipInfo = new TkSkipInfo();
            try {
                // On malformed jsonStr, the object handed on holds only what parseJson set before
                // the exception, or its initial values if the JSONObject constructor failed.
                tkSkipInfo.parseJson(new JSONObject(jsonStr));
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The listener is notified even when parsing failed
                listener.onConfigReceived(tkSkipInfo);
            }
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 189);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    public interface ConfigListener {
        void onConfigReceived(TkSkipInfo info);
    }
}
