package com.kwad.sdk.core.lifecycle;

import android.app.Activity;

/** Stand-in for a Kuaishou SDK internal not in the sources: an activity lifecycle listener that ignores plain events. */
public class SimpleActivityLifecycleListener extends ActivityLifecycleListener<Activity> {
    @Override
    public void onEvent(Activity activity) {
    }
}
