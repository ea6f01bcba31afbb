/*
 * Parameter parser for a StringParamHandler: parseParam reads the JSON argument into TextParams
 * and returns its content field.
 */
package com.kwad.components.core.webview.jshandler.common;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.jshandler.StringParamHandler;

import org.json.JSONObject;

import com.kwad.sdk.core.response.base.BaseResponseModel;

public final class TextParamHandler extends StringParamHandler {
    @Override
    public final String parseParam(String args) {
        // Malformed JSON or any other failure yields null instead of throwing.
        try {
            TextParams textParams = new TextParams();
            textParams.parseJson(new JSONObject(args));
            return textParams.content;
        } catch (Throwable Throwable) {
            return null;
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 207);
    }

    @KsJson
    public static class TextParams extends BaseResponseModel {
        public String content;
    }
}
