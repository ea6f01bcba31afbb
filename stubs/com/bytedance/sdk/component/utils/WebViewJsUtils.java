// Stand-in for the ad SDK's internal WebViewJsUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.webkit.WebView;

public class WebViewJsUtils {
    public static void injectJs(WebView webView, String string) {}
}
