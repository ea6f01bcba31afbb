// Stand-in for the ad SDK's internal WebViewContainer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.web;

import com.bytedance.sdk.component.adexpress.webcache.JsInterfaceHolder;

public class WebViewContainer extends com.bytedance.sdk.component.webview.WebViewContainer {
    public WebViewContainer(android.content.Context context) { super(context); }
    public void addJavascriptInterface(JsInterfaceHolder jsInterfaceHolder, String string) {}
    public void removeJavascriptInterface(String string) {}
    public void addJavascriptInterface(Object jsBridge, String string) {}
    public android.webkit.WebView getWebView() { return null; }

    public static class JsBridge {
    }
}
