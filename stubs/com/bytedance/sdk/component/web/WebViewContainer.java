// Stand-in for the ad SDK's internal WebViewContainer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.web;

import com.bytedance.sdk.component.adexpress.webcache.JsInterfaceHolder;

public class WebViewContainer {
    public void addJavascriptInterface(JsInterfaceHolder jsInterfaceHolder, String string) {}
    public void removeJavascriptInterface(String string) {}
    public void addJavascriptInterface(Object jsBridge, String string) {}
    public Object getWebView() { return null; }

    public static class JsBridge {
    }
}
