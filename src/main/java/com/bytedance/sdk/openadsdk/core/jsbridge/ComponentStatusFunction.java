/*
 * Lets the page ask a weakly held refreshable component to refresh itself, and reports whether
 * that happened. The weak reference keeps this handler from holding the component alive; once the
 * component has been collected, the call only returns false.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.Callback;
import com.bytedance.sdk.component.dispatch2.ResultHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.ugeno.widget.UgenoRefreshable;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ComponentStatusFunction extends ResultHandler<JSONObject, JSONObject> {

    private WeakReference<UgenoRefreshable> holderRef;
    private AdModel player;

    public ComponentStatusFunction(AdModel player, WeakReference<UgenoRefreshable> holderRef) {
        this.player = player;
        this.holderRef = holderRef;
    }

    public static void register(BridgeSession session, AdModel player, WeakReference<UgenoRefreshable> holderRef) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 185), new ComponentStatusFunction(player, holderRef));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject jSONObject, @NonNull Callback callback) throws Exception {
        JSONObject ret = new JSONObject();

        // The referent can already be cleared, so both the reference and its target are checked
        // before use.
        if (holderRef != null && holderRef.get() != null) {
            holderRef.get().refresh();

            // The true flag is written only after refresh() returns; if refresh throws, the
            // exception leaves handle instead.
            ret.put(StringDecryptor.decryptString(new byte[]{}, 80), true);
        } else {
            ret.put(StringDecryptor.decryptString(new byte[]{}, 196), false);
        }
        return ret;
    }

}
