/*
 * Pushes a status to the web side through BaseHandler.sendResult, wrapped in a StatusData model.
 * The handler has no incoming-call logic of its own.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handler.BaseHandler;
import com.kwad.sdk.core.response.base.BaseResponseModel;

import app.common.text.StringDecryptor;

public final class StatusJsHandler extends BaseHandler {

    @KsJson
    public static class StatusData extends BaseResponseModel {
        public int status;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(new byte[]{}, 109);
    }

    public final void sendStatus(boolean status) {
        StatusData data = new StatusData();
        // The boolean goes out as an integer: true becomes 1 and false becomes 0.
        data.status = status ? 1 : 0;
        super.sendResult(data);
    }
}
