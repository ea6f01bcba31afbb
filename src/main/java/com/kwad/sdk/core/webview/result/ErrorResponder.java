/*
 * Fallback handler that ignores the request string and answers every call with error -1 and a
 * decoded message. Its key is the empty string, and it holds nothing to release.
 */
package com.kwad.sdk.core.webview.result;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;

public final class ErrorResponder implements ResultHandler {
    @Override // com.kwad.sdk.core.webview.result.ApiHandler
    @NonNull
    public final String getKey() {
        return "";
    }

    @Override // com.kwad.sdk.core.webview.result.ApiHandler
    public final void handle(String str, @NonNull ResultCallback resultCallback) {
        resultCallback.onError(-1, NativeDecoder.decodeString(new byte[]{}, 170));
    }

    @Override // com.kwad.sdk.core.webview.result.ApiHandler
    public final void onDestroy() {
    }
}
