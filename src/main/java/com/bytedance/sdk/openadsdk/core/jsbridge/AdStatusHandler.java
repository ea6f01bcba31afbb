/*
 * Reports the current ad status of an AdModel to script. The model is held only weakly, so this
 * handler does not keep it alive. Once the model is collected, each call replies with an empty
 * object.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeCallback;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.SimpleBridgeHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdStatusHandler extends SimpleBridgeHandler<JSONObject, JSONObject> {

    private WeakReference<AdModel> contextRef;

    public AdStatusHandler(AdModel context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static void register(BridgeSession session, AdModel context) {
        session.register(NativeDecoder.decodeString(new byte[]{}, 149), new AdStatusHandler(context));
    }

    @Override
    public JSONObject doWork(JSONObject jsonObject, BridgeCallback callback) throws Exception {
        JSONObject ret = new JSONObject();
        // get() is read again below, and the model can be collected between the two reads. That is
        // why the second null check exists.
        if (contextRef == null || contextRef.get() == null) return ret;
        AdModel context = contextRef.get();
        if (context == null) return ret;
        // The status from getAdStatus is stored unchanged under a single key.
        ret.put(StringDecryptor.decryptString(new byte[]{}, 192), context.getAdStatus());
        return ret;
    }

}
