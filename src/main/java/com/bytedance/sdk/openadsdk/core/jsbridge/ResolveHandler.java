/*
 * Bridge method that looks up a progress record in ProgressCache by a key taken from the call's
 * parameters and returns it. When the parameters are null or the key is empty, it answers instead
 * with a four-field status object built by putResult. Any Throwable during the lookup yields an
 * empty object.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeMethod;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.openadsdk.core.tasks.AdTaskManager.ProgressCache;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ResolveHandler extends BridgeMethod<JSONObject, JSONObject> {
    @Override
    public JSONObject handle(JSONObject params, CallContext context) throws Exception {
        return parse(params);
    }

    public static void register(BridgeSession bridgeSession) {
        bridgeSession.register(StringDecryptor.decryptString(new byte[0], 164), new ResolveHandler());
    }

    /**
     * Static, so it can be used without a registered handler. It does not throw to its caller.
     */
    public static JSONObject parse(JSONObject params) {
        JSONObject result = new JSONObject();
        if (params == null) {
            // Both error answers use status 1 with 1 in the last two fields and differ only in
            // their message.
            putResult(result, 1, StringDecryptor.decryptString(new byte[0], 249), 1, 1);
            return result;
        }
        try {
            String key = params.optString(StringDecryptor.decryptString(new byte[0], 45));
            if (TextUtils.isEmpty(key)) {
                putResult(result, 1, StringDecryptor.decryptString(new byte[0], 30), 1, 1);
                return result;
            }
            return ProgressCache.getProgress(key);
        } catch (Throwable ignored) {
            return result;
        }
    }

    /**
     * Writes the four fields into target. A null target is ignored, and a failed put keeps
     * whatever fields were already written.
     */
    private static void putResult(JSONObject target, int status, String message, int raw, int has) {
        if (target == null) {
            return;
        }
        try {
            target.put(StringDecryptor.decryptString(new byte[0], 220), status);
            target.put(NativeDecoder.decodeString(new byte[0], 154), message);
            target.put(NativeDecoder.decodeString(new byte[0], 166), raw);
            target.put(NativeDecoder.decodeString(new byte[0], 237), has);
        } catch (Exception ignored) {
        }
    }

}
