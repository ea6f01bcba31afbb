/*
 * Synchronous bridge handler that copies a position sent from the page into one ad model. handle
 * reads a nested JSON object from params, takes four numeric fields from it as floats plus one
 * integer from the top-level params, and passes all five to setPosition. It always answers with an
 * empty JSON object. One instance is registered and holds the model weakly.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeContext;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.SyncBridgeHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class PositionHandler extends SyncBridgeHandler<JSONObject, JSONObject> {

    private WeakReference<AdModel> contextRef;

    public PositionHandler(AdModel adModel) {
        contextRef = new WeakReference<>(adModel);
    }

    public static void register(BridgeSession session, final AdModel adModel) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 71), new PositionHandler(adModel));
    }

    @Override
    public JSONObject handle(JSONObject params, BridgeContext bridgeContext) throws Exception {
        JSONObject result = new JSONObject();
        // Null params or a collected model skip the update, and the empty result is still
        // returned.
        if (contextRef != null && contextRef.get() != null && params != null) {
            AdModel adModel = contextRef.get();

            if (adModel == null) {
                return result;
            }

            JSONObject pos = params.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 164));
            // Without the nested object nothing is set, so the model keeps its previous position.
            if (pos == null) {
                return result;
            }

            // optDouble yields NaN for a missing or non-numeric field and optInt yields 0, so a
            // nested object with only three of the four fields still updates the model, with NaN
            // as the fourth float.
            adModel.setPosition(
                    (float) pos.optDouble(NativeDecoder.decodeString(new byte[]{}, 97)),
                    (float) pos.optDouble(NativeDecoder.decodeString(new byte[]{}, 29)),
                    (float) pos.optDouble(NativeDecoder.decodeString(new byte[]{}, 160)),
                    (float) pos.optDouble(StringDecryptor.decryptString(new byte[]{}, 35)),
                    params.optInt(StringDecryptor.decryptString(new byte[]{}, 146))
            );

        }
        return result;
    }

}
