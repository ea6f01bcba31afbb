/*
 * Closes the hosting activity when the bridge asks, and replies with a boolean flag. The register
 * method fixes the action to one constant, and doWork acts only when that action matches the
 * expected string.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.SyncHandler;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class CloseActivityHandler extends SyncHandler<JSONObject, JSONObject> {
    private String action;
    private Context context;

    public CloseActivityHandler(String action, Context context) {
        this.action = action;
        this.context = context;
    }

    public static void register(BridgeSession session, Context context) {
        session.register(StringDecryptor.decryptString(new byte[0], 178), new CloseActivityHandler(NativeDecoder.decodeString(new byte[0], 80), context));
    }

    @Override
    @Nullable
    public JSONObject doWork(JSONObject msg, CallContext request) throws Exception {
        JSONObject result = new JSONObject();
        String act = this.action;
        char c = '\uffff';
        if (act.hashCode() == -482422595 && act.equals(NativeDecoder.decodeString(new byte[0], 8))) {
            c = 0;
        }
        if (c == 0) {
            Context context = this.context;
            // The cast requires the context to be an Activity; any other Context makes doWork
            // throw ClassCastException, and a null context only records false.
            if (context != null) {
                ((Activity) context).finish();
                result.put(NativeDecoder.decodeString(new byte[0], 91), true);
            } else {
                result.put(NativeDecoder.decodeString(new byte[0], 90), false);
            }
        }
        return result;
    }

}
