/*
 * Serves a synchronous bridge call that returns two JSON snapshots taken from the controller, each
 * under its own key. The register method binds one handler instance to a name in the session, so
 * every call under that name reaches the same controller. The controller is held by a strong
 * reference, and the incoming params are not read.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.SyncHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdSettingsHandler extends SyncHandler<JSONObject, JSONObject> {
    private AdInfo3 adInfo;
    private AdModel controller;

    public AdSettingsHandler(AdInfo3 adInfo, AdModel controller) {
        this.adInfo = adInfo;
        this.controller = controller;
    }

    public static void register(BridgeSession session, AdInfo3 adInfo, AdModel controller) {
        session.register(NativeDecoder.decodeString(new byte[0], 123), new AdSettingsHandler(adInfo, controller));
    }

    @Override
    @Nullable
    public JSONObject doWork(@NonNull JSONObject params, @NonNull CallContext request) throws Exception {
        // Both snapshots are fetched again on each call, so the reply reflects the controller's
        // state at that moment; under org.json rules, a null snapshot removes its key instead of
        // storing null.
        JSONObject result = new JSONObject();
        JSONObject controllerJsonObject = this.controller.getControllerJson();
        result.put(StringDecryptor.decryptString(new byte[0], 157), controllerJsonObject);
        JSONObject trafficJsonObject = this.controller.getTrafficJson();
        result.put(StringDecryptor.decryptString(new byte[0], 14), trafficJsonObject);
        return result;
    }

}
