/*
 * Pushes a caller-supplied TachikomaInfo to the web side through BaseHandler.sendResult. The class
 * adds only this push method and its key, which is decoded from bytes on each getKey call.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.handler.BaseHandler;
import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;

import app.common.text.StringDecryptor;

public final class ViewModelJsHandler extends BaseHandler {

    public final void sendViewModel(TachikomaInfo info) {
        super.sendResult(info);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 161);
    }
}
