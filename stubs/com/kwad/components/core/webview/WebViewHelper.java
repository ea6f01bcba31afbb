package com.kwad.components.core.webview;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.kwad.components.core.webview.jshandler.callback.PageCloseCallback;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's web page helper (not in the sources): keeps what it is built with. The JS bridge it would
 * set up on the page is the SDK's, so none is set up and the listener is not called.
 */
public class WebViewHelper {
    private Builder builder;

    public void init(Builder builder) {
        this.builder = builder;
    }

    public void release() {
        builder = null;
    }

    /** What the page is set up with. */
    public static class Builder {
        public AdTemplate adTemplate;
        public String pageUrl;
        public WebView webView;
        public ViewGroup webContainer;
        public WebViewListener webViewListener;
        public JSONObject extraConfig;
        public PageCloseCallback pageCloseCallback;

        public Builder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public Builder setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setWebContainer(ViewGroup webContainer) {
            this.webContainer = webContainer;
            return this;
        }

        public Builder setWebViewListener(WebViewListener listener) {
            this.webViewListener = listener;
            return this;
        }

        public Builder setExtraConfig(JSONObject extraConfig) {
            this.extraConfig = extraConfig;
            return this;
        }

        public Builder setPageCloseCallback(PageCloseCallback callback) {
            this.pageCloseCallback = callback;
            return this;
        }
    }
}
