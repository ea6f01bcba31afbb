/*
 * Watches activity lifecycle events through the registry held by AdSdkManager and reports the
 * first relevant event to a LifecycleListener. register installs an anonymous callback. Pause
 * events are only recorded, and saving instance state is ignored. Every other event first clears
 * the registry's callback through unregisterFrom and then notifies the listener. The last paused
 * activity is kept in a weak reference, so that a later stop can be checked against it.
 */
package com.bytedance.sdk.openadsdk.core.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.pangle.annotations.ForbidWrapParam;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.LifecycleCallbackRegistry;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

public class ActivityLifecycleTracker {

    /**
     * Static bridge that lets the anonymous callback reach the private unregister of its enclosing
     * tracker.
     */
    public static void unregisterFrom(ActivityLifecycleTracker tracker) {
        tracker.unregister();
    }

    /**
     * Sets the registry's callback to null whether or not this tracker installed it, and does
     * nothing when AdSdkManager has no registry.
     */
    private void unregister() {
        LifecycleCallbackRegistry lifecycleRegistry =
                AdSdkManager.getInstance().getLifecycleRegistry();
        if (lifecycleRegistry == null) {
            return;
        }
        lifecycleRegistry.setLifecycleCallback(null);
    }

    /**
     * With a null listener or no registry, returns without installing a callback.
     */
    public void register(final LifecycleListener listener) {
        if (listener == null) {
            return;
        }
        LifecycleCallbackRegistry lifecycleRegistry =
                AdSdkManager.getInstance().getLifecycleRegistry();
        if (lifecycleRegistry == null) {
            return;
        }
        lifecycleRegistry.setLifecycleCallback(new Application.ActivityLifecycleCallbacks() {
            // Last paused activity, compared against the stopped one
            private WeakReference<Object> activityRef;

            // Compares by identity. Returns false for a null activity, when nothing has been
            // paused yet, or when the paused activity has already been collected.
            private boolean isSameActivity(@ForbidWrapParam Activity activity) {
                if (activity == null) {
                    return false;
                }
                // Reads the field once, so the null check and get() act on the same reference.
                WeakReference<Object> activityRef = this.activityRef;
                if (activityRef == null) {
                    return false;
                }
                return activity == activityRef.get();
            }

            @Override
            public void onActivityCreated(@ForbidWrapParam Activity activity, Bundle bundle) {
                // Clears the callback before notifying, so the registry no longer holds this
                // callback when the listener runs.
                unregisterFrom(ActivityLifecycleTracker.this);
                listener.onMessage(StringDecryptor.decryptString(new byte[]{
                }, 15));
            }

            @Override
            public void onActivityDestroyed(@ForbidWrapParam Activity activity) {
                unregisterFrom(ActivityLifecycleTracker.this);
                listener.onMessage(StringDecryptor.decryptString(new byte[]{
                }, 210));
            }

            @Override
            public void onActivityPaused(@ForbidWrapParam Activity activity) {
                // Only records the activity and leaves the callback installed. The weak reference
                // keeps the tracker from holding the activity alive.
                activityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(@ForbidWrapParam Activity activity) {
                unregisterFrom(ActivityLifecycleTracker.this);
                listener.onResumed();
            }

            @Override
            public void onActivityStarted(@ForbidWrapParam Activity activity) {
                unregisterFrom(ActivityLifecycleTracker.this);
                listener.onMessage(NativeDecoder.decodeString(new byte[]{
                }, 106));
            }

            @Override
            public void onActivityStopped(@ForbidWrapParam Activity activity) {
                unregisterFrom(ActivityLifecycleTracker.this);
                // For example, pausing activity A and then stopping A passes true, while pausing A
                // and then stopping B passes false.
                listener.onFlagChanged(isSameActivity(activity));
            }

            // Deliberately empty, and unlike the other events it leaves the callback registered.
            @Override
            public void onActivitySaveInstanceState(
                    @ForbidWrapParam Activity activity, Bundle bundle
            ) {

            }
        });
    }

    public interface LifecycleListener {

        /**
         * Called when an activity resumes.
         */
        void onResumed();

        /**
         * Receives a fixed string for create, destroy and start events.
         */
        void onMessage(String event);

        /**
         * Called on stop, with whether the stopped activity is the one last paused.
         */
        void onFlagChanged(boolean isSameActivity);
    }
}
