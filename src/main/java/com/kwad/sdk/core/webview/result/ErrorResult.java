/*
 * Immutable error body that toJson writes as two properties: the integer code and the message
 * given to the constructor. parseJson does nothing, so the class only works as output.
 */
package com.kwad.sdk.core.webview.result;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ErrorResult implements JsonModel {
    private final int result;

    private final String message;

    /**
     * Both values are stored exactly as given, with no check on the code or the message.
     */
    public ErrorResult(int i, String str) {
        this.result = i;
        this.message = str;
    }

    @Override // com.kwad.sdk.core.JsonModel
    public final void parseJson(@Nullable JSONObject jSONObject) {
    }

    @Override // com.kwad.sdk.core.JsonModel
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 227), this.result);
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 129), this.message);
        return jSONObject;
    }
}
