/*
 * Reports a mute flag to the web side. On each request it asks the registered MuteProvider and
 * answers through the callback. sendMuteState pushes a state through the base class's sendResult
 * without waiting for a request.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaMuteInfo;
import com.kwad.sdk.core.webview.result.ResultCallback;

public final class AudioHandler extends BaseHandler {
    private MuteProvider listener;

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 80);
    }

    public final void sendMuteState(TachikomaMuteInfo info) {
        super.sendResult(info);
    }

    public final void setListener(MuteProvider listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        super.handle(data, callback);

        // Without a provider, the request is only passed to the base class and this class sends no
        // reply.
        if (listener != null) {
            TachikomaMuteInfo info = new TachikomaMuteInfo();
            info.muted = listener.isMuted();
            callback.onSuccess(info);
        }
    }

    public interface MuteProvider {
        boolean isMuted();
    }
}
