/*
 * Pushes a NameData model to the web side through BaseHandler.sendResult each time sendName is
 * called. Each call builds a fresh model whose name field is decoded from bytes when the model is
 * constructed.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handler.BaseHandler;
import com.kwad.sdk.core.response.base.BaseResponseModel;

import app.common.text.StringDecryptor;

public final class NameJsHandler extends BaseHandler {

    @KsJson
    public static class NameData extends BaseResponseModel {
        public String name = StringDecryptor.decryptString(new byte[]{}, 244);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 12);
    }

    public final void sendName() {
        super.sendResult(new NameData());
    }
}
