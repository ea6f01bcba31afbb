/*
 * Bridge method that returns the info JSON of a weakly held AdModel on each call and ignores the
 * call's parameters. getInfo falls back to a fresh empty object when the reference is null, when
 * the model has been collected, or when fetching the info throws.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.bytedance.sdk.component.dispatch2.BridgeMethod;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.openadsdk.core.AdModel;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class GetInfoHandler extends BridgeMethod<JSONObject, JSONObject> {
    private WeakReference<AdModel> controllerRef;

    public GetInfoHandler(AdModel adModel) {
        this.controllerRef = new WeakReference<>(adModel);
    }

    public JSONObject getInfo() {
        JSONObject info = new JSONObject();
        try {
            if (this.controllerRef == null) {
                return info;
            }
            AdModel adModel = this.controllerRef.get();
            if (adModel == null) {
                return info;
            }
            // The model's own object is returned as is, not merged into the empty fallback. Any
            // Throwable it raises is swallowed by the catch below.
            return adModel.getInfo();
        } catch (Throwable ignored) {
            return info;
        }
    }

    public static void register(BridgeSession bridgeSession, AdModel adModel) {
        bridgeSession.register(StringDecryptor.decryptString(new byte[0], 194), new GetInfoHandler(adModel));
    }

    @Override
    public JSONObject handle(JSONObject params, CallContext context) throws Exception {
        return getInfo();
    }

}
