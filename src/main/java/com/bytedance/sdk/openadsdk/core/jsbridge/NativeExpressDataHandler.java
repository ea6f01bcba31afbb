/*
 * Serves parts of a fixed JSON payload to script. The payload is captured at registration. Each
 * call returns NativeExpressJsonUtils.filterJson applied to that payload and the request object.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeCallback;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.SimpleBridgeHandler;
import com.bytedance.sdk.openadsdk.core.nativeexpress.json.NativeExpressJsonUtils;

import org.json.JSONObject;

public class NativeExpressDataHandler extends SimpleBridgeHandler<JSONObject, JSONObject> {
    /**
     * The same reference serves every call. It is not copied here, so later changes made by its
     * owner appear in subsequent replies.
     */
    private JSONObject data;

    public NativeExpressDataHandler(JSONObject data) {
        this.data = data;
    }

    public static void register(BridgeSession session, JSONObject data) {
        session.register(NativeDecoder.decodeString(new byte[]{}, 144), new NativeExpressDataHandler(data));
    }

    @Override
    public JSONObject doWork(JSONObject jsonObject, BridgeCallback callback) throws Exception {
        return NativeExpressJsonUtils.filterJson(data, jsonObject);
    }

}
