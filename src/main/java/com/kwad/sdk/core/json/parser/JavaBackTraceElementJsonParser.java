/*
 * Maps a crash JavaBackTraceElement to and from JSON as one declaring-class string plus three
 * boolean flags. parseJson and toJson cast the JsonModel and delegate to private static overloads,
 * and every key comes from a decoder call. Output leaves out default values (an empty or null
 * class name, false flags). For missing keys, parsing yields those same defaults: an empty string
 * and false.
 */
package com.kwad.sdk.core.json.parser;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.message.JavaBackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class JavaBackTraceElementJsonParser implements JsonParser {
    private static void fromJson(JavaBackTraceElement javaBackTraceElement, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString gives an empty string for a missing key. For a JSON null it gives the text of
        // JSONObject.NULL, which the next check turns back into an empty string. A real string
        // equal to that text is emptied too.
        javaBackTraceElement.mDeclaringClass = jSONObject.optString(
                NativeDecoder.decodeString(new byte[]{}, 165));
        if (JSONObject.NULL.toString().equals(javaBackTraceElement.mDeclaringClass)) {
            javaBackTraceElement.mDeclaringClass = "";
        }
        // optBoolean returns false when the key is missing.
        javaBackTraceElement.mIsTitle = jSONObject.optBoolean(StringDecryptor.decryptString(
                new byte[]{}, 231));
        javaBackTraceElement.mIsCausedBy = jSONObject.optBoolean(StringDecryptor.decryptString(
                new byte[]{}, 76));
        javaBackTraceElement.mIsNative = jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 49));
    }

    private static JSONObject toJson(JavaBackTraceElement javaBackTraceElement, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = javaBackTraceElement.mDeclaringClass;
        // A null or empty class name is skipped, which matches the empty string fromJson stores
        // when the key is absent.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(
                    new byte[]{}, 204), javaBackTraceElement.mDeclaringClass);
        }
        // Each flag is written only when true, because false is what optBoolean returns for an
        // absent key.
        if (javaBackTraceElement.mIsTitle) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptString(
                    new byte[]{}, 176), javaBackTraceElement.mIsTitle);
        }
        if (javaBackTraceElement.mIsCausedBy) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(
                    new byte[]{}, 247), javaBackTraceElement.mIsCausedBy);
        }
        if (javaBackTraceElement.mIsNative) {
            JsonUtils.putValue(jSONObject, NativeDecoder.decodeString(
                    new byte[]{}, 27), javaBackTraceElement.mIsNative);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((JavaBackTraceElement) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((JavaBackTraceElement) jsonModel, jSONObject);
    }
}
