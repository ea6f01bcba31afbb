/*
 * Registers one bridge call that asks the bound AdModel to close and always answers with an empty
 * JSON object.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.SyncBridgeHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;

import org.json.JSONObject;

public class CloseHandler extends SyncBridgeHandler<JSONObject, JSONObject> {
    private AdModel core;

    public CloseHandler(AdModel core) {
        this.core = core;
    }

    public static void register(BridgeSession dispatcher, AdModel core) {
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 197), new CloseHandler(core));
    }

    @Nullable
    @Override
    public JSONObject invoke(JSONObject params, CallContext callback) throws Exception {
        JSONObject result = new JSONObject();

        // A call with no params does nothing but still gets an empty reply; a missing core is
        // skipped the same way, so the page cannot tell these cases apart.
        if (params == null) {
            return result;
        }

        if (core != null) {
            core.close();
        }
        return result;
    }

}
