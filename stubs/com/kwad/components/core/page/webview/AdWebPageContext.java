package com.kwad.components.core.page.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.components.core.webview.jshandler.PageCloseListener;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.handler.listener.WebCardCloseListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's web page state shared by its presenters (not in the sources): plain fields. */
public class AdWebPageContext {
    public Context mContext;
    public AdTemplate mAdTemplate;
    public AdWebViewActivityProxy.CallerContext mCallerContext;
    public String mPageUrl;
    public WebView mAdWebView;
    public ViewGroup mWebContainer;
    public JSONObject mExtraConfig;
    public boolean mAutoShow;
    public boolean mLoadSuccess;
    public VisibilityPresenter.VisibilityListener mVisibilityListener;
    public WebCardCloseListener mWebCardCloseListener;
    public final List<PageCloseListener> pageCloseListeners = new ArrayList<>();

    public void addPageCloseListener(PageCloseListener listener) {
        pageCloseListeners.add(listener);
    }

    /** Whether the page shows as soon as it has loaded. */
    public boolean canShow() {
        return mAutoShow;
    }
}
