// Stand-in for the ad SDK's internal WebViewUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import com.bytedance.sdk.component.widget.SSWebView;

public class WebViewUtils {
    public static void evaluateJavascript(SSWebView ssWebView, String string) {}
}
