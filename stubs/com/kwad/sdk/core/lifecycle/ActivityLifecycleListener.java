package com.kwad.sdk.core.lifecycle;

import android.app.Activity;

/** Stand-in for a Kuaishou SDK internal not in the sources: a listener of activity lifecycle events. */
public abstract class ActivityLifecycleListener<T> {
    public abstract void onEvent(T t);

    public void onResumed(Object activity) {
    }

    public void onPaused(Object activity) {
    }

    public void onDestroyed(Object activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
