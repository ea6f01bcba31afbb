package com.kwad.sdk.core.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for a Kuaishou SDK internal not in the sources: the activity lifecycle tracker's state (enabled flag,
 * current activity, foreground flag) and its listeners; nothing in the sources feeds it events. */
public final class ActivityLifecycleHelper {
    private static final ActivityLifecycleHelper INSTANCE = new ActivityLifecycleHelper();

    private final List<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private boolean enable;
    private boolean appOnForeground;
    private WeakReference<Activity> currentActivity;

    private ActivityLifecycleHelper() {
    }

    public static ActivityLifecycleHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isAppOnForeground() {
        return appOnForeground;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void registerListener(ActivityLifecycleListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(ActivityLifecycleListener listener) {
        listeners.remove(listener);
    }
}
