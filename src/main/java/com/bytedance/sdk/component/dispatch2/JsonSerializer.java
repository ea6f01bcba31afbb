/*
 * Converts between JSON text and objects around a pluggable JsonEngine. fromJson returns an
 * org.json JSONObject directly for JSONObject targets and sends every other type to the engine.
 * toJson passes JSONObject and JSONArray through toString and sends everything else to the engine.
 * Both directions check that the text starts and ends with fixed markers, and report a mismatch
 * through DebugLog.
 */
package com.bytedance.sdk.component.dispatch2;

import com.Oo.o.Oo.NativeDecoder;

import java.lang.reflect.Type;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSerializer {

    private JsonEngine converter;

    private JsonSerializer(JsonEngine engine) {
        this.converter = engine;
    }

    public static JsonSerializer create(JsonEngine engine) {
        return new JsonSerializer(engine);
    }

    public <T> T fromJson(final String json, final Type inputType) throws JSONException {
        // Input is checked before parsing; a null json fails here with a NullPointerException from
        // startsWith.
        checkJson(json);
        // && binds tighter than ||, so any Class assignable to JSONObject takes the org.json path.
        // A parameterized Type goes to the engine.
        if (inputType.equals(JSONObject.class) || inputType instanceof Class &&
                JSONObject.class.isAssignableFrom((Class<?>) inputType)) {
            return (T) new JSONObject(json);
        }
        return converter.fromJson(json, inputType);
    }

    public <T> String toJson(T inputData) {
        // null returns a fixed string without calling the engine or running the check.
        if (inputData == null)
            return NativeDecoder.decode(new byte[]{}, 242);
        String result;
        if (inputData instanceof JSONObject || inputData instanceof JSONArray) {
            result = inputData.toString();
        } else {
            result = converter.toJson(inputData);
        }
        // Checks the engine's output as well as pass-through JSON, so a converter that emits a
        // bare value is reported.
        checkJson(result);
        return result;
    }

    private static void checkJson(final String json) {
        if (!json.startsWith(StringDecryptor.decrypt(new byte[]{}, 46)) ||
                !json.endsWith(StringDecryptor.decrypt(new byte[]{}, 237))) {
            DebugLog.throwIfEnabled(new IllegalArgumentException(
                            NativeDecoder.decode(new byte[]{}, 68)
                    .concat(json)));
        }
    }

}
