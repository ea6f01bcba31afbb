/*
 * Mutable key, data and value triple that is read from and written to JSON, with each field going
 * in and out through its own decoded property name. parseJson returns at once on null input and
 * leaves the fields as they were. Otherwise, optString gives a non-null string for each of the
 * three, including when a property is absent.
 */
package com.kwad.sdk.core.webview.result;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class WebViewPayload implements JsonModel {
    public String key;
    public String data;
    public String value;

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        this.key = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 203));
        this.data = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 147));
        this.value = jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 160));
    }

    @Override
    public final JSONObject toJson() {
        // Writes the three fields as they currently stand, so fields never parsed are passed to
        // JsonUtils as null.
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 96), this.key);
        JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 176), this.data);
        JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 35), this.value);
        return jSONObject;
    }
}
