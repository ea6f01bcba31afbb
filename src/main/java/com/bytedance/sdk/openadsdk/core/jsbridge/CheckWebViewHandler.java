/*
 * Answers a bridge call by reloading the web view and reporting a status code with a message. The
 * incoming message is not read: each call goes straight to refreshPage, and a single instance
 * registered per session handles every call.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.SyncHandler;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class CheckWebViewHandler extends SyncHandler<JSONObject, JSONObject> {
    private String action;
    private SSWebView webView;

    public CheckWebViewHandler(SSWebView webView, String action) {
        this.webView = webView;
        this.action = action;
    }

    public JSONObject refreshPage() {
        JSONObject result = new JSONObject();
        try {
            // The network check runs first, so the null web view check is reached only when the
            // network is up; either failure yields code -1 and no reload.
            if (!AdSdkManager.getInstance().isNetworkAvailable(SdkContext.getContext()) || this.webView == null) {
                result.put(NativeDecoder.decodeString(new byte[0], 185), -1);
                result.put(NativeDecoder.decodeString(new byte[0], 169), StringDecryptor.decryptString(new byte[0], 204));
            } else {
                // Code 0 and its message are written before reload, so if reload throws, the
                // swallowing catch still returns the filled result.
                result.put(StringDecryptor.decryptString(new byte[0], 105), 0);
                result.put(StringDecryptor.decryptString(new byte[0], 175), StringDecryptor.decryptString(new byte[0], 169));
                this.webView.reload();
            }
        } catch (Throwable th) {
        }
        // Any exception thrown while filling the result is dropped, and whatever entries were
        // already written are returned, possibly none.
        return result;
    }

    @Override
    public JSONObject doWork(JSONObject msg, CallContext request) throws Exception {
        return refreshPage();
    }

    public static void register(BridgeSession session, SSWebView webView, String action) {
        session.register(NativeDecoder.decodeString(new byte[0], 129), new CheckWebViewHandler(webView, action));
    }

}
