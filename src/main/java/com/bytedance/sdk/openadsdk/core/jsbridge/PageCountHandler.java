/*
 * Answers a bridge call with the AdModel's page count, holding the model only weakly so the
 * handler does not keep it alive.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.SyncBridgeHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class PageCountHandler extends SyncBridgeHandler<JSONObject, JSONObject> {
    private WeakReference<AdModel> coreRef;

    public PageCountHandler(AdModel adModel) {
        this.coreRef = new WeakReference<>(adModel);
    }

    public static void register(BridgeSession dispatcher, AdModel core) {
        dispatcher.register(StringDecryptor.decryptString(new byte[]{}, 251), new PageCountHandler(core));
    }

    @Override
    public JSONObject invoke(JSONObject params, CallContext callback) throws Exception {
        JSONObject jsb = new JSONObject();

        if (coreRef == null || coreRef.get() == null) {
            // With the model gone, the reply is an empty object that carries no count at all.
            return jsb;
        }

        AdModel core = coreRef.get();

        int pc = 0;
        // The referent can be cleared between the check above and this get; in that case pc stays
        // 0 and the reply reports 0.
        if (core != null) {
            pc = core.getPageCount();
        }

        jsb.put(NativeDecoder.decodeString(new byte[]{}, 220), pc);
        return jsb;
    }

}
