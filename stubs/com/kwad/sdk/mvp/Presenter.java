// Stand-in for the ad SDK's MVP presenter (not in the sources): a presenter and its child presenters; create(view)
// hands them the root view (onCreate), bind(callerContext) the page's shared state (onBind), destroy() ends them
// (onDestroy).
package com.kwad.sdk.mvp;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Presenter {
    private final List<Presenter> children = new ArrayList<>();
    private View rootView;
    public Object callerContext;

    public void addPresenter(Presenter presenter) {
        children.add(presenter);
    }

    public final void create(View view) {
        rootView = view;
        onCreate();
        for (Presenter child : children) {
            child.create(view);
        }
    }

    public final void bind(Object context) {
        callerContext = context;
        onBind();
        for (Presenter child : children) {
            child.bind(context);
        }
    }

    public final void destroy() {
        for (Presenter child : children) {
            child.destroy();
        }
        onDestroy();
    }

    public View getRootView() {
        return rootView;
    }

    protected void onCreate() {
    }

    protected void onBind() {
    }

    protected void onDestroy() {
    }
}
