/*
 * Bridge method that turns a status report from the page into a call on an ActionCallback. handle
 * first dispatches the parameters, then returns an empty JSON object from buildResult. Nothing is
 * dispatched when the parameters or the callback are null.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeMethod;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.openadsdk.core.ugeno.ActionCallback;

import org.json.JSONObject;

public class CallbackHandler extends BridgeMethod<JSONObject, JSONObject> {
    private ActionCallback callback;

    public CallbackHandler(ActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    public JSONObject buildResult() {
        return new JSONObject();
    }

    public static void register(BridgeSession bridgeSession, ActionCallback actionCallback) {
        bridgeSession.register(NativeDecoder.decodeString(new byte[0], 251), new CallbackHandler(actionCallback));
    }

    @Override
    public JSONObject handle(JSONObject params, CallContext context) throws Exception {
        dispatch(params);
        return buildResult();
    }

    private void dispatch(JSONObject params) {
        if (params == null || this.callback == null) {
            return;
        }
        int code = params.optInt(NativeDecoder.decodeString(new byte[0], 61));
        // Only code 200 counts as success. A missing code reads as 0 through optInt, so it ends in
        // onFailure together with the message field.
        if (code == 200) {
            this.callback.onSuccess();
            return;
        }
        String message = params.optString(NativeDecoder.decodeString(new byte[0], 43));
        this.callback.onFailure(code, message);
    }

}
