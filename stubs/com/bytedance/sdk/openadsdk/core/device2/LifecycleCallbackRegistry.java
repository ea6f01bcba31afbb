// Stand-in for the ad SDK's activity-lifecycle hook (not in the sources): holds one callback registered with the
// application, replacing the previous one.
package com.bytedance.sdk.openadsdk.core.device2;

import android.app.Application;

public class LifecycleCallbackRegistry {
    private final Application application;
    private Application.ActivityLifecycleCallbacks callback;

    public LifecycleCallbackRegistry(Application application) { this.application = application; }

    public synchronized void setLifecycleCallback(Application.ActivityLifecycleCallbacks newCallback) {
        if (callback != null) application.unregisterActivityLifecycleCallbacks(callback);
        callback = newCallback;
        if (callback != null) application.registerActivityLifecycleCallbacks(callback);
    }
}
