// Stand-in for the ad SDK's internal Base64Utils (not in the sources): the SDK's payload encoding, done as plain
// Base64 here; decode undoes encode.
package com.bytedance.sdk.component.utils;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encode(JSONObject json) {
        return json == null ? null : encode(json.toString());
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String decodeToString(String text) {
        return decode(text);
    }

    public static JSONObject encodeToJson(String text) {
        JSONObject json = new JSONObject();
        try {
            json.put("message", encode(text));
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static JSONObject encodeJson(JSONObject json) {
        return encodeToJson(json == null ? null : json.toString());
    }
}
