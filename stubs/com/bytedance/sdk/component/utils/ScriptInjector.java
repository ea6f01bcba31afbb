// Stand-in for the ad SDK's internal ScriptInjector (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.webkit.WebView;
import com.bytedance.sdk.component.web.WebViewContainer;

public class ScriptInjector {
    public static void inject(WebViewContainer webViewContainer, String string) {}
    public static void injectIntoWebView(WebView webView, String string) {}
}
