/*
 * Bridge handler that forwards a dismiss request from web content to its DismissListener on the UI
 * thread; the result callback is never used.
 */
package com.kwad.components.core.webview.jshandler.common;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;
import com.kwad.sdk.utils.ExceptionUtils;

public final class DismissHandler implements BridgeHandler {
    private DismissListener host;

    public DismissHandler(DismissListener listener) {
        this.host = listener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 146);
    }

    @Override
    public final void onDestroy() {
        // Clearing host makes any dismiss still queued on the UI thread do nothing once the
        // handler is destroyed.
        this.host = null;
    }

    @Override
    public final void handleJsCall(final String str, @NonNull ResultCallback callback) {
        ExceptionUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (host != null) {
                    host.onDismiss();
                }
            }
        });
    }
}
