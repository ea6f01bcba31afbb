/*
 * Sends a count to the web side. sendCount wraps the int in a TachikomaProgressInfo and pushes it
 * through the base class's sendResult, while handle only defers to the base class.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaProgressInfo;
import com.kwad.sdk.core.webview.result.ResultCallback;

public final class ProgressHandler extends BaseHandler {
    @Override
    public final void handle(String data, @NonNull ResultCallback callback) {
        super.handle(data, callback);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 30);
    }

    public final void sendCount(int count) {
        TachikomaProgressInfo info = new TachikomaProgressInfo();
        // The count is copied without any range check, so zero or negative values are sent
        // unchanged.
        info.count = count;
        super.sendResult(info);
    }
}
