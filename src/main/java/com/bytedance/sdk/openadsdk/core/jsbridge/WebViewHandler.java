/*
 * Answers a bridge call with a status object about the SSWebView and, when the web view is ready,
 * reapplies the SDK's web view configuration to it. invoke ignores its params and delegates to
 * callWebView.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.SyncBridgeHandler;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class WebViewHandler extends SyncBridgeHandler<JSONObject, JSONObject> {
    private SSWebView webView;
    private String script;

    public WebViewHandler(SSWebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    public JSONObject callWebView() {
        JSONObject result = new JSONObject();

        try {
            // Fails with code -1 when the SDK reports the web view as not ready for the app
            // context or no view was given; the configuration is then not applied.
            if (!AdSdkManager.getInstance().isWebViewReady(SdkContext.getContext()) || webView == null) {
                result.put(NativeDecoder.decodeString(new byte[]{}, 29), -1);
                result.put(StringDecryptor.decryptString(new byte[]{}, 143), StringDecryptor.decryptString(
                        new byte[]{},
                        31));
                return result;
            }

            result.put(StringDecryptor.decryptString(new byte[]{}, 183), 0);
            result.put(StringDecryptor.decryptString(new byte[]{}, 114), NativeDecoder.decodeString(new byte[]{}, 191));

            // Runs after the status-0 entries are added, so if it throws, the catch below still
            // returns a reply that reports success.
            webView.applyConfig(2, AdSdkManager.getInstance().getWebViewConfig());
        } catch (Throwable th) {

        }

        return result;
    }

    public static void register(BridgeSession dispatcher, SSWebView webView, String script) {
        dispatcher.register(NativeDecoder.decodeString(new byte[]{}, 0), new WebViewHandler(webView, script));
    }

    @Override
    public JSONObject invoke(JSONObject params, CallContext callback) throws Exception {
        return callWebView();
    }

}
