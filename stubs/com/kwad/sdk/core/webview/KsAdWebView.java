// Stand-in for the Kuaishou SDK's ad web view (not in the sources): a plain WebView, and its page-load, deep-link result,
// URL-intercept and lifecycle listener types.
package com.kwad.sdk.core.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class KsAdWebView extends WebView {
    public KsAdWebView(Context context) {
        super(context);
    }

    public KsAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private com.kwad.sdk.core.webview.client.AdWebViewClient.ClientConfig clientConfig;

    public com.kwad.sdk.core.webview.client.AdWebViewClient.ClientConfig getClientConfig() {
        if (clientConfig == null) {
            clientConfig = new com.kwad.sdk.core.webview.client.AdWebViewClient.ClientConfig(getContext());
        }
        return clientConfig;
    }

    public void setClientConfig(com.kwad.sdk.core.webview.client.AdWebViewClient.ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    /** The page's activity was created; the SDK's lifecycle hooks are not in the sources. */
    public void onActivityCreate() {
    }

    /** The page's activity is destroyed; the SDK's lifecycle hooks are not in the sources. */
    public void onActivityDestroy() {
    }

    public interface PageListener {
        void onPageStart();

        void onPageFinished();

        void onReceivedHttpError(int errorCode, String description, String failingUrl);
    }

    public interface DeepLinkListener {
        void onSuccess();

        void onFailed();
    }

    public interface UrlInterceptor {
        boolean shouldOverrideUrlLoading(WebView webView, String url);
    }

    public interface LifecycleListener {
    }
}
