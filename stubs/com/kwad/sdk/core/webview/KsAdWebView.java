// Stand-in for the Kuaishou SDK's ad web view (not in the sources): a plain WebView, and its page-load listener.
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

    public interface PageListener {
        void onPageStart();

        void onPageFinished();

        void onReceivedHttpError(int errorCode, String description, String failingUrl);
    }
}
