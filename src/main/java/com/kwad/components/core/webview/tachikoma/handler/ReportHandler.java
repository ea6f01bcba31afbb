/*
 * Pushes a TachikomaStateData to the web side through the base class's sendResult whenever native
 * code calls handleReport; it adds no request handling of its own.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaStateData;

public final class ReportHandler extends BaseHandler {

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 62);
    }

    public final void handleReport(TachikomaStateData data) {
        super.sendResult(data);
    }
}
