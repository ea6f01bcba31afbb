/*
 * Exposes one bridge method that, when the page calls it, asks the bound AdModel to perform its
 * action and always answers with an empty JSON object. The model is held weakly, so a call that
 * arrives after the model has been collected does nothing.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeMethod;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.openadsdk.core.AdModel;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ActionHandler extends BridgeMethod<JSONObject, JSONObject> {
    /**
     * Weak, so the handler does not keep the AdModel alive once its owner drops it.
     */
    private WeakReference<AdModel> controllerRef;

    public ActionHandler(AdModel adModel) {
        this.controllerRef = new WeakReference<>(adModel);
    }

    public static void register(BridgeSession bridgeSession, AdModel adModel) {
        bridgeSession.register(NativeDecoder.decodeString(new byte[0], 47), new ActionHandler(adModel));
    }

    @Override
    public JSONObject handle(JSONObject params, CallContext context) throws Exception {
        JSONObject result = new JSONObject();
        if (this.controllerRef != null && this.controllerRef.get() != null) {
            AdModel adModel = this.controllerRef.get();
            // Checked again because the referent can be cleared between the two get() calls above.
            if (adModel != null) {
                adModel.performAction();
            }
            return result;
        }
        return result;
    }

}
