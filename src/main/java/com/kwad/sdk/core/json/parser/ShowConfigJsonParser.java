/*
 * Moves TkSkipInfo's two skip flags, show time and skip delay between the model and a JSONObject.
 * parseFields fills all four fields from opt getters, and buildFields writes back only those that
 * differ from false or 0.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.webview.tachikoma.model.TkSkipInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ShowConfigJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((TkSkipInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildFields((TkSkipInfo) jsonModel, jSONObject);
    }

    private static void parseFields(TkSkipInfo tkSkipInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A null input returns before this and leaves the model unchanged. Otherwise a missing key
        // resets its boolean to false or its number to 0.
        tkSkipInfo.skipEnabled = jSONObject.optBoolean(StringDecryptor.decryptString(new byte[0], 121));
        tkSkipInfo.skipClosable = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[0], 16));
        tkSkipInfo.showTime = jSONObject.optInt(StringDecryptor.decryptString(new byte[0], 94));
        tkSkipInfo.skipDelay = jSONObject.optLong(NativeDecoder.decodeString(new byte[0], 10));
    }

    /**
     * Adds to the caller's object when one is given, so the fields can be merged into existing
     * JSON, and returns that same object.
     */
    private static JSONObject buildFields(TkSkipInfo tkSkipInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true flags are written. Because reading defaults to false, a flag that was false
        // and a flag that was omitted parse to the same value.
        if (tkSkipInfo.skipEnabled) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 129), tkSkipInfo.skipEnabled);
        }
        if (tkSkipInfo.skipClosable) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 174), tkSkipInfo.skipClosable);
        }
        if (tkSkipInfo.showTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(new byte[0], 102), tkSkipInfo.showTime);
        }
        if (tkSkipInfo.skipDelay != 0) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(new byte[0], 29), tkSkipInfo.skipDelay);
        }
        return jSONObject;
    }
}
