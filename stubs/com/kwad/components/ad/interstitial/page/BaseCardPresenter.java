// Stand-in for the ad SDK's interstitial presenter base (not in the sources): a presenter over the card's root view.
// create(root) finds views (onCreate), bind(callerContext) hands it the page's shared state (onBind), unbind()
// releases it (onUnbind); the page tells it when it shows and hides (onPageVisible, onPageInvisible).
package com.kwad.components.ad.interstitial.page;

import android.content.Context;
import android.view.View;

public abstract class BaseCardPresenter {
    private Object callerContext;
    private View rootView;

    public final void create(View root) {
        rootView = root;
        onCreate();
    }

    public final void bind(Object context) {
        callerContext = context;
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

    public void onPageVisible() {
    }

    public void onPageInvisible() {
    }

    public Object getCallerContext() {
        return callerContext;
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
