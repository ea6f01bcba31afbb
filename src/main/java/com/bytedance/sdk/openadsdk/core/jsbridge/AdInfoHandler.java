/*
 * Answers a bridge call with the JSON form of the ad info held by an AdModel. doWork ignores the
 * request and delegates to buildResult. buildResult returns one of three things: an error object
 * (a -1 code plus a message) when no model was given, null when the model has no ad info, or
 * otherwise the ad info's own toJson output.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeCallback;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.SimpleBridgeHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfoHandler extends SimpleBridgeHandler<JSONObject, JSONObject> {

    /**
     * When this is null, every call returns the -1 error object.
     */
    private AdModel adHolder;

    public AdInfoHandler(AdModel context) {
        this.adHolder = context;
    }

    public JSONObject buildResult() {
        JSONObject result = new JSONObject();
        if (adHolder == null) {
            try {
                result.put(StringDecryptor.decryptString(new byte[]{}, 207), -1);
                result.put(NativeDecoder.decodeString(new byte[]{}, 120), NativeDecoder.decodeString(new byte[]{}, 146));
            } catch (JSONException e) {
                // A JSONException is rethrown unchecked rather than swallowed, so it propagates
                // out of doWork.
                throw new RuntimeException(e);
            }
            return result;
        }

        // A null ad info makes the bridge reply null, not an empty object.
        return adHolder.getAdInfo() == null ? null : adHolder.getAdInfo().toJson();

    }

    public static void register(BridgeSession session, AdModel context) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 23), new AdInfoHandler(context));
    }

    @Override
    public JSONObject doWork(JSONObject jsonObject, BridgeCallback callback) throws Exception {
        return buildResult();
    }

}
