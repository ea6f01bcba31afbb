// Stand-in for the ad SDK's MVP presenter (not in the sources): a presenter and its child presenters; create(view)
// hands them the root view, bind(callerContext) the page's shared state, destroy() lets them go. It renders nothing.
package com.kwad.sdk.mvp;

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
}
