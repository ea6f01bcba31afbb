/*
 * Pushes TkStateInfo updates to the web side through the base class's sendResult, but only while
 * enabled is true; handle just defers to the base class.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TkStateInfo;
import com.kwad.sdk.core.webview.result.ResultCallback;

public final class GatedHandler extends BaseHandler {
    /**
     * Starts as true; dispatch drops the update whenever it is false.
     */
    private boolean enabled = true;

    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        super.handle(data, callback);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 194);
    }

    public final void dispatch(TkStateInfo info) {
        if (this.enabled) {
            super.sendResult(info);
        }
    }
}
