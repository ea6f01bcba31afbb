/*
 * Synchronous bridge handler that asks one ad model to refresh and always returns an empty JSON
 * object. Unlike the factory-based handlers, register installs one shared instance, so every call
 * goes through the same weak reference.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import com.bytedance.sdk.component.dispatch2.BridgeContext;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.SyncBridgeHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdRefreshHandler extends SyncBridgeHandler<JSONObject, JSONObject> {

    private WeakReference<AdModel> contextRef;

    public AdRefreshHandler(AdModel adModel) {
        contextRef = new WeakReference<>(adModel);
    }

    public static void register(BridgeSession session, final AdModel adModel) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 169), new AdRefreshHandler(adModel));
    }

    @Override
    public JSONObject handle(JSONObject params, BridgeContext bridgeContext) throws Exception {
        JSONObject result = new JSONObject();
        // The result stays empty whether or not refresh runs; a collected model just skips the
        // refresh.
        if (contextRef != null && contextRef.get() != null) {
            AdModel adModel = contextRef.get();

            // get() is called a second time, and the referent can be cleared between the two
            // calls, so this check is still reachable.
            if (adModel == null) {
                return result;
            }

            adModel.refresh();
        }
        return result;
    }

}
