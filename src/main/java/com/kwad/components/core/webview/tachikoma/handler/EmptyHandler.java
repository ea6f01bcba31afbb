/*
 * Ignores the request data and the callback, and only calls onInvoke, which does nothing here.
 * Subclasses override onInvoke to act when this key is called. Because handle is final, no reply
 * is ever sent.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.core.webview.result.ResultHandler;

public class EmptyHandler implements ResultHandler {
    @Override
    public final void onDestroy() {
        // 无需实现
    }

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        onInvoke();
    }

    public void onInvoke() {
        // 供子类重写
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 24);
    }
}
