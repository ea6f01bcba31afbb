/*
 * Lets script ask a UgenoRefreshable component to refresh. The component is reached through a weak
 * reference supplied by the registering code. When the target is still present, refresh is invoked
 * and the reply carries true. Otherwise the reply carries false.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeCallback;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.SimpleBridgeHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.ugeno.widget.UgenoRefreshable;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 触发组件刷新
 */
public class UgenoRefreshHandler extends SimpleBridgeHandler<JSONObject, JSONObject> {

    private AdModel adHolder;
    /**
     * The caller's own WeakReference is stored, not a new one, so clearing it elsewhere is seen
     * here.
     */
    private WeakReference<UgenoRefreshable> ugenoRef;

    public UgenoRefreshHandler(AdModel adHolder, WeakReference<UgenoRefreshable> ref) {
        this.adHolder = adHolder;
        this.ugenoRef = ref;
    }

    public static void register(BridgeSession session, AdModel adHolder, WeakReference<UgenoRefreshable> ugenoRef) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 21), new UgenoRefreshHandler(adHolder, ugenoRef));
    }

    @Nullable
    @Override
    public JSONObject doWork(@NonNull JSONObject jsonObject, @NonNull BridgeCallback callback) throws Exception {
        JSONObject ret = new JSONObject();
        // A null reference holder and a collected target both lead to the false reply.
        if (ugenoRef != null && ugenoRef.get() != null) {
            // refresh runs synchronously on whichever thread invokes doWork.
            ugenoRef.get().refresh();
            ret.put(NativeDecoder.decodeString(new byte[]{}, 17), true);
        } else {
            ret.put(NativeDecoder.decodeString(new byte[]{}, 136), false);
        }
        return ret;
    }

}
