/*
 * Wraps an optional JSON object, giving its text and an integer code read from it, with fixed
 * fallbacks when the object is null.
 */
package com.bytedance.sdk.openadsdk.core.plugin2;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class JsonResult {
    private JSONObject json;

    public JsonResult(JSONObject json) {
        this.json = json;
    }

    @Override
    @NonNull
    public String toString() {
        return this.json != null ? this.json.toString() : NativeDecoder.decodeString(new byte[]{}, 83);
    }

    public int getCode() {
        // Returns -1 both for a null object and for a missing or non-numeric code.
        return this.json != null ? this.json.optInt(StringDecryptor.decryptString(new byte[]{}, 202), -1) : -1;
    }
}
