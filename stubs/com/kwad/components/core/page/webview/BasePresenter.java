package com.kwad.components.core.page.webview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's web page presenter base (not in the sources): a presenter over the page's root view.
 * create(root) finds views (onCreate), bind(container) hands it the page's shared state (onBind), unbind() releases it.
 */
public abstract class BasePresenter {
    protected AdWebPageContext adContainer;
    private View rootView;

    public final void create(View root) {
        rootView = root;
        onCreate();
    }

    public final void bind(AdWebPageContext container) {
        adContainer = container;
        onBind();
    }

    public final void unbind() {
        onUnbind();
    }

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public Activity getActivity() {
        Context context = rootView == null ? null : rootView.getContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
