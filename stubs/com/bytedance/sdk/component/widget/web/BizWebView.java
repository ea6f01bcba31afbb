// Stand-in for the ad SDK's internal BizWebView (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.widget.web;

public class BizWebView extends com.bytedance.sdk.component.web.WebViewContainer {
    public BizWebView(android.content.Context context) { super(context); }
    public void clearView() {}
    public void loadUrl(String string) {}
    public void pauseTimers() {}
    public void onResume() {}
    public void resumeTimers() {}
}
