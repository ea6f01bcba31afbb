/*
 * Accepts requests under its key and does nothing with them. handle is left overridable so
 * subclasses can react, while onDestroy and getKey are final.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

public class NullHandler implements ResultHandler {
    @Override
    public final void onDestroy() {

    }

    @Override
    public void handle(String data, @NonNull ResultCallback callback) {

    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 128);
    }
}
