/*
 * Lets script trigger a load on an SSWebView, subject to a permission check. buildResult asks
 * AdSdkManager whether loading is allowed for the SDK context. If it is allowed and a view exists,
 * it writes code 0 with a message, then calls loadWithMode with mode 1 and the manager's load
 * mode. Otherwise it writes -1 with a message.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeCallback;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.SimpleBridgeHandler;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class WebViewLoadHandler extends SimpleBridgeHandler<JSONObject, JSONObject> {

    private SSWebView webView;
    private String sourceTag;

    public WebViewLoadHandler(SSWebView webView, String tag) {
        this.webView = webView;
        this.sourceTag = tag;
    }

    public JSONObject buildResult() {
        JSONObject result = new JSONObject();
        try {
            // Everything in this block, including the permission check, sits inside a catch-all.
            // Any failure leaves the reply partly filled or empty.
            boolean enable = AdSdkManager.getInstance().isLoadAllowed(SdkContext.getContext());

            if (enable && webView != null) {
                // The success fields are written before loadWithMode. If the load throws, the
                // reply still reports 0.
                result.put(StringDecryptor.decryptString(new byte[]{}, 192), 0);
                result.put(NativeDecoder.decodeString(new byte[]{}, 61), NativeDecoder.decodeString(new byte[]{}, 12));
                webView.loadWithMode(1, AdSdkManager.getInstance().getLoadMode());
            } else {
                // A denied check and a null view produce the same -1 reply.
                result.put(NativeDecoder.decodeString(new byte[]{}, 158), -1);
                result.put(NativeDecoder.decodeString(new byte[]{}, 236), StringDecryptor.decryptString(new byte[]{}, 218));
            }
        } catch (Throwable ignored) {
        }
        // If AdSdkManager.getInstance() throws, for example, this returns an empty object.
        return result;
    }

    public static void register(BridgeSession session, SSWebView view, String tag) {
        session.register(StringDecryptor.decryptString(new byte[]{}, 135), new WebViewLoadHandler(view, tag));
    }

    @Override
    public JSONObject doWork(JSONObject jsonObject, BridgeCallback callback) throws Exception {
        // The request content is ignored, so every call performs the same check.
        return buildResult();
    }

}
