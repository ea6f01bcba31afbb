/*
 * Success envelope that writes a result code fixed at 1 and nests the wrapped JsonModel under a
 * second property through JsonUtils.putJsonModel. parseJson is empty, so the class only works as
 * output.
 */
package com.kwad.sdk.core.webview.result;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WrappedResult implements JsonModel {

    /**
     * Final and initialized here, so it is 1 for every instance and no constructor can change it.
     */
    public final int result = 1;

    public final JsonModel payload;

    public WrappedResult(JsonModel jsonModel) {
        // Stored as given; the wrapped model is serialized only when toJson is called.
        this.payload = jsonModel;
    }

    @Override // com.kwad.sdk.core.JsonModel
    public final void parseJson(@Nullable JSONObject jSONObject) {
    }

    @Override // com.kwad.sdk.core.JsonModel
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 229), this.result);
        JsonUtils.putJsonModel(jSONObject, NativeDecoder.decodeString(new byte[]{}, 47), this.payload);
        return jSONObject;
    }
}
