/*
 * Links play control between the web side and native code. An incoming request notifies the
 * Listener with this handler, and native code reports the resulting state back through sendState,
 * which wraps it in a StateInfo and pushes it with sendResult. onDestroy drops the listener, so
 * later requests notify no one.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.ksad.json.annotation.KsJson;

import app.common.text.StringDecryptor;

public final class ControlHandler extends BaseHandler {
    private Listener listener;

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void sendState(boolean play) {
        StateInfo info = new StateInfo();
        info.state = play ? 1 : 2;
        sendResult(info);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 15);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        listener = null;
    }

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        super.handle(data, callback);

        if (listener != null) {
            // The handler passes itself so that the listener can reply by calling sendState on it.
            listener.onControl(this);
        }
    }

    public interface Listener {
        void onControl(ControlHandler handler);
    }

    @KsJson
    public static class StateInfo extends BaseResponseModel {
        /**
         * 状态：sendState 传 true 时为 1，否则为 2
         */
        public int state;
    }
}
