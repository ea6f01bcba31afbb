package com.obrotix;

import android.app.Activity;
import android.app.Application;

import ad.overlay.container.AdManager;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AppComponent;

/** The ad module that the plugin host starts: hands the app's and the activities' lifecycle to the ad hub. */
public final class AdHubLifecycle {
    private static final AdHubLifecycle INSTANCE = new AdHubLifecycle();

    private AdHubLifecycle() {
    }

    public static AdHubLifecycle getInstance() {
        return INSTANCE;
    }

    public void init() {
        AdManager.getInstance().init();
    }

    public void applicationAttachBaseContext(Application application) {
        AdOverlayManager.getInstance().applicationAttachBaseContext(application, application.getBaseContext());
    }

    public void applicationOnCreate(Application application) {
        AdOverlayManager.getInstance().applicationOnCreate(application);
        AdManager.getInstance().init();
    }

    public void activityOnCreate(Activity activity) {
        AppComponent.getInstance().setActivity(activity);
        AdOverlayManager.getInstance().activityOnCreate(activity);
    }

    public void activityOnResume(Activity activity) {
        AppComponent.getInstance().setActivity(activity);
        AdOverlayManager.getInstance().activityOnResume(activity);
    }

    public void activityOnPause(Activity activity) {
        AdOverlayManager.getInstance().activityOnPause(activity);
    }
}
