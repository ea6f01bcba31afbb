/*
 * Forwards each incoming web call to a registered SignalListener and ignores the call's
 * parameters. The listener is set through setListener and cleared in onDestroy; after that, calls
 * do nothing.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.Oo.o.Oo.NativeDecoder;

public final class FlagJsHandler implements ResultHandler {

    private SignalListener listener;

    public interface SignalListener {
        void onSignal();
    }

    public final void setListener(SignalListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decode(new byte[]{}, 237);
    }

    @Override
    public final void onDestroy() {
        listener = null;
    }

    @Override
    public final void handle(String jsonParams, @NonNull ResultCallback responder) {
        // Calls that arrive before setListener or after onDestroy are dropped silently.
        if (listener != null) {
            listener.onSignal();
        }
    }
}
