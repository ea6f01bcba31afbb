/*
 * Answers every web call with the fixed integer supplied at construction. The value is wrapped in
 * an IntValueData and returned through the responder's onSuccess; the call's parameters are never
 * read.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.model.IntValueData;
import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.core.webview.result.ResultCallback;

import app.common.text.StringDecryptor;

public final class IntValueJsHandler implements ResultHandler {

    private int value;

    public IntValueJsHandler(int value) {
        this.value = value;
    }

    @Override
    public final void handle(String jsonParams, @NonNull ResultCallback responder) {
        IntValueData data = new IntValueData();
        data.value = value;
        // The reply goes out synchronously inside handle, on the caller's thread.
        responder.onSuccess(data);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 138);
    }

    @Override
    public final void onDestroy() {
    }
}
