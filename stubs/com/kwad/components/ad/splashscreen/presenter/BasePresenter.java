// Stand-in for the ad SDK's splash presenter base (not in the sources): a presenter tree over the splash root view.
// create(root) finds views (onCreate), bind(controller) hands every presenter the splash controller (onBind),
// unbind() releases it (onUnbind); addPresenter adds a child, created and bound at once when the parent already is.
package com.kwad.components.ad.splashscreen.presenter;

import android.content.Context;
import android.view.View;

import com.kwad.components.ad.splashscreen.SplashAdController;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter {
    protected SplashAdController splashAdController;
    private View rootView;
    private final List<BasePresenter> children = new ArrayList<>();

    public final void create(View root) {
        rootView = root;
        onCreate();
        for (BasePresenter child : children) {
            child.create(root);
        }
    }

    public final void bind(SplashAdController controller) {
        splashAdController = controller;
        onBind();
        for (BasePresenter child : new ArrayList<>(children)) {
            child.bind(controller);
        }
    }

    public final void unbind() {
        for (BasePresenter child : children) {
            child.unbind();
        }
        onUnbind();
    }

    public void addPresenter(BasePresenter presenter, boolean createNow) {
        children.add(presenter);
        if (createNow && rootView != null) {
            presenter.create(rootView);
            if (splashAdController != null) {
                presenter.bind(splashAdController);
            }
        }
    }

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
}
