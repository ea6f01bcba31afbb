/*
 * Holds a response's code, count, message and reason. The object is built from a JSON object or a
 * JSON string and written back to a JSON string by toString. Only code 1 counts as success.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResult {

    private int code;

    private int count;

    private String message;

    private String reason;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 1;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Missing keys give 0 for code and count and "" for message and reason.
     */
    public static ApiResult fromJson(JSONObject input) {
        ApiResult result = new ApiResult();

        result.setCode(input.optInt(
                NativeDecoder.decodeString(new byte[]{}, 1)
        ));

        result.setCount(input.optInt(
                NativeDecoder.decodeString(new byte[]{}, 16)
        ));

        result.setMessage(input.optString(
                StringDecryptor.decryptString(new byte[]{}, 117)
        ));

        result.setReason(input.optString(
                StringDecryptor.decryptString(new byte[]{}, 229)
        ));

        return result;
    }

    public String getReason() {
        return reason;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        JSONObject out = new JSONObject();

        // On a JSONException the error is logged, and the fields already written are still
        // returned as a string.
        try {
            out.put(NativeDecoder.decodeString(new byte[]{}, 87), getCode());
            out.put(NativeDecoder.decodeString(new byte[]{}, 79), getCount());
            out.put(StringDecryptor.decryptString(new byte[]{}, 138), getMessage());
            out.put(StringDecryptor.decryptString(new byte[]{}, 38), getReason());
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return out.toString();
    }

    /**
     * Malformed JSON is logged and yields a fresh ApiResult with code 0. Its isSuccess is then
     * false, and its message and reason are null rather than empty.
     */
    public static ApiResult parse(String res) {
        try {
            JSONObject object = new JSONObject(res);
            return ApiResult.fromJson(object);
        } catch (JSONException e) {
            Logger2.log(StringDecryptor.decryptString(new byte[]{}, 1), NativeDecoder.decodeString(new byte[]{}, 180).concat(String.valueOf(e)));
            return new ApiResult();
        }
    }
}
