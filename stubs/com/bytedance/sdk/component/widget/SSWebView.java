// Stand-in for the ad SDK's internal SSWebView (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.widget;

import android.content.MutableContextWrapper;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout.LayoutParams;
import com.bytedance.sdk.component.adexpress.webcache.JsBridge;

public class SSWebView extends com.bytedance.sdk.component.widget.web.BizWebView {
    public SSWebView() { super((android.content.Context) null);}
    public SSWebView(MutableContextWrapper mutableContextWrapper) { super(mutableContextWrapper);}
    public SSWebView(Object object) { super(object instanceof android.content.Context ? (android.content.Context) object : null);}
    public void clearView() {}
    public void setMaterialMeta(com.bytedance.sdk.component.widget.meta.MaterialMeta materialMeta) {}
    public void setLayoutParams(LayoutParams layoutParams) {}
    public void destroy() {}
    public void resetForReuse() {}
    public void addJavascriptInterface(JsBridge jsBridge, String string) {}
    public android.webkit.WebView getWebView() { return null; }
    public void resumeTimers() {}
    public void onPause() {}
    public void onResume() {}
    public void setWebViewClient(WebViewClient adWebViewClient) {}
    public void setDisplayZoomControls(boolean b) {}
    public void setWebChromeClient(WebChromeClient browserChromeClient) {}
    public void setDownloadListener(DownloadListener downloadListener) {}
    public void setMixedContentMode(int i) {}
    public boolean canGoBack() { return false; }
    public void goBack() {}
    public String getUserAgentString() { return null; }
    public void setIsPreventTouchEvent(boolean b) {}
    public void refreshState() {}
    public void reload() {}

    public static class AdWebViewClient {
    }

    public static class BrowserChromeClient {
    }

    public interface InteractiveListener {
        void setInteractive(boolean b);
    }

    public static class OnStateChangeListener {
        public void onStateChange(int i) {}
    }
    public void applyConfig(int type, Object config) {}
    public void loadWithMode(int mode, Object config) {}
}
