// Stand-in for the ad SDK's internal WebViewContainer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.webkit;

/** The web view wrapper under the names the SDK pieces give it (webview, web, widget.web.BizWebView, SSWebView): a plain frame. */
public class WebViewContainer extends android.widget.FrameLayout {
    public WebViewContainer(android.content.Context context) { super(context); }
}
