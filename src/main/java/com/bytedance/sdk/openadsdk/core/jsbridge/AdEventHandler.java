/*
 * Forwards ad events reported by page script to a native AdEventListener. On each call, doWork
 * looks up the listener through AdObjectFactory, keyed by the session's placeholder or id. It then
 * reads an integer event code from the request. For codes of 200 or more it copies the request's
 * nested data object into a map and passes the code and the map to onEvent. Every path that
 * returns replies with an empty JSON object.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeCallback;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.SimpleBridgeHandler;
import com.bytedance.sdk.openadsdk.core.AdObjectFactory;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.bridge.event.callback.AdEventListener;

import java.util.HashMap;
import java.util.Iterator;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 广告事件
 */
public class AdEventHandler extends SimpleBridgeHandler<JSONObject, JSONObject> {

    /**
     * Session model. When it is null, doWork returns at once without looking up a listener.
     */
    private AdInfo3 adSession;

    public AdEventHandler(AdInfo3 model) {
        this.adSession = model;
    }


    public static void register(BridgeSession session, AdInfo3 model) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 203), new AdEventHandler(model));
    }

    @Nullable
    @Override
    public JSONObject doWork(JSONObject jsonObject, BridgeCallback callback) throws Exception {

        JSONObject ret = new JSONObject();
        if (adSession == null) return ret;
        // When no listener is found, the call forwards nothing and still returns the empty reply.
        AdEventListener listener = AdObjectFactory.getObject(adSession.getPlaceholderOrId(), AdEventListener.class);
        if (listener != null) {
            HashMap<String, Object> data = new HashMap<>();

            // 回传广告事件到广告侧
            int event = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 150), -1);
            // A missing code defaults to -1. So an absent code, or a low one such as 150, is
            // dropped silently, while 200 is forwarded.
            if (event >= 200) {
                JSONObject dataJSON = jsonObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 249));
                // When the nested object is absent, the event is still sent, with an empty map.
                if (dataJSON != null) {
                    Iterator<String> keyIterator = dataJSON.keys();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        // opt returns values unconverted, so nested objects and arrays reach the
                        // listener as JSONObject and JSONArray.
                        data.put(key, dataJSON.opt(key));
                    }
                }

                listener.onEvent(event, data);
            }
        }


        return ret;
    }

}
