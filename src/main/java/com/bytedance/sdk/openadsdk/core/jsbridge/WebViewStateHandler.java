/*
 * Lets script ask an SSWebView to refresh its state, subject to AdSdkManager's isRefreshAllowed
 * check for the SDK context. When refresh is allowed and a view exists, the reply carries code 0
 * and a message, and refreshState runs. Otherwise the reply carries -1 and a message.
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

public class WebViewStateHandler extends SimpleBridgeHandler<JSONObject, JSONObject> {

    private SSWebView webView;
    private String sourceTag;

    public WebViewStateHandler(SSWebView webView, String tag) {
        this.webView = webView;
        this.sourceTag = tag;
    }

    public JSONObject buildResult() {
        JSONObject result = new JSONObject();
        try {
            // The check runs inside a catch-all, so a failure here produces an empty reply.
            boolean enable = AdSdkManager.getInstance().isRefreshAllowed(SdkContext.getContext());

            if (enable && webView != null) {
                // The success fields are written before refreshState. If that call throws, the
                // reply still reports 0.
                result.put(StringDecryptor.decryptString(new byte[]{}, 105), 0);
                result.put(NativeDecoder.decodeString(new byte[]{}, 166), NativeDecoder.decodeString(new byte[]{}, 66));
                webView.refreshState();
            } else {
                // A denied check and a null view are indistinguishable in the reply.
                result.put(NativeDecoder.decodeString(new byte[]{}, 198), -1);
                result.put(NativeDecoder.decodeString(new byte[]{}, 171), StringDecryptor.decryptString(new byte[]{}, 108));
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static void register(BridgeSession session, SSWebView view, String tag) {
        session.register(NativeDecoder.decodeString(new byte[]{}, 40), new WebViewStateHandler(view, tag));
    }

    @Override
    public JSONObject doWork(JSONObject jsonObject, BridgeCallback callback) throws Exception {
        // Request content is ignored. Every call repeats the check.
        return buildResult();
    }

}
