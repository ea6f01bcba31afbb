// Stand-in for the ad SDK's internal WebViewContainer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.webview;

import android.webkit.WebView;

public class WebViewContainer extends com.bytedance.sdk.component.webkit.WebViewContainer {
    public WebViewContainer(android.content.Context context) { super(context); }
    public void removeJavascriptInterface(String string) {}
    public void setJavaScriptEnabled(boolean b) {}
    public void setMediaPlaybackRequiresUserGesture(boolean b) {}
    public void setSupportZoom(boolean b) {}
    public void setLoadWithOverviewMode(boolean b) {}
    public void setUseWideViewPort(boolean b) {}
    public void setDomStorageEnabled(boolean b) {}
    public void setAllowFileAccess(boolean b) {}
    public void setBlockNetworkImage(boolean b) {}
    public void setDisplayZoomControls(boolean b) {}
    public void setAllowFileAccessFromFileURLs(boolean b) {}
    public void setAllowUniversalAccessFromFileURLs(boolean b) {}
    public void setSavePassword(boolean b) {}
    public void setLayerType(int i, Object object) {}
    public void setMixedContentMode(int i) {}
    public String getUserAgentString() { return null; }
    public void setUserAgentString(String string) {}
    public WebView getWebView() { return null; }
}
