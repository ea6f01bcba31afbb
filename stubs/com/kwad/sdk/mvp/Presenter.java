// Stand-in for the ad SDK's MVP presenter (not in the sources): a presenter and its child presenters; create(view)
// hands them the root view, bind(callerContext) the page's shared state (as() is its hook), unbind() releases it
// (onUnbind), destroy() lets them go; a(child, true) adds a child, created and bound at once. It renders nothing.
package com.kwad.sdk.mvp;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Presenter {
    private final List<Presenter> children = new ArrayList<>();
    protected View rootView;
    protected Object callerContext;

    public void addPresenter(Presenter presenter) {
        children.add(presenter);
    }

    public final void create(View view) {
        rootView = view;
        for (Presenter child : children) {
            child.create(view);
        }
    }

    public final void bind(Object context) {
        callerContext = context;
        as();
        for (Presenter child : children) {
            child.bind(context);
        }
    }

    public final void destroy() {
        for (Presenter child : children) {
            child.destroy();
        }
        rootView = null;
        callerContext = null;
    }

    /** Bind hook: the caller context is set. */
    public void as() {
    }

    public final void unbind() {
        for (Presenter child : children) {
            child.unbind();
        }
        onUnbind();
    }

    public void onUnbind() {
    }

    public void a(Presenter presenter, boolean createNow) {
        children.add(presenter);
        if (createNow && rootView != null) {
            presenter.create(rootView);
            if (callerContext != null) {
                presenter.bind(callerContext);
            }
        }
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
