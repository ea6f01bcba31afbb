/*
 * Puts a full-size OverlayView on top of the current Activity's content view and removes it again.
 * show stores the listener, picks the window (the static one from setWindow, otherwise the
 * activity's own), adds the view and registers an activity-lifecycle callback. release is reached
 * from onOverlayDismiss or when that activity is destroyed; it runs once to notify the listener,
 * remove the view and unregister the callback.
 */
package com.kwad.components.core.display.queue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.resource.ContextHelper;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

public final class OverlayHolder implements OverlayCallback {
    /**
     * Unregisters itself whenever any activity is destroyed, but releases the overlay only when
     * the destroyed activity is the one it was shown on; if the weak reference has been cleared it
     * yields null, and nothing is released.
     */
    private final com.kwad.sdk.core.lifecycle.ActivityLifecycleListener<Activity> activityCallback = new com.kwad.sdk.core.lifecycle.SimpleActivityLifecycleListener() {
        @Override
        public final void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            com.kwad.sdk.core.lifecycle.ActivityLifecycleHelper.getInstance().unregisterListener(this);
            final Activity activity2 = (Activity) OverlayHolder.this.activityRef.get();
            if (activity.equals(activity2)) {
                OverlayHolder.this.release();
            }
        }
    };
    private WeakReference<Activity> activityRef;
    private DisplayListener listener;

    @Nullable
    private ViewGroup container;
    /**
     * Set by release, so any later call returns at once and the teardown happens only once.
     */
    private boolean dismissed;

    @Nullable
    private OverlayView overlayView;

    /**
     * Shared by all holders: while it is set, show attaches the overlay to this window instead of
     * the current activity's window.
     */
    private static WeakReference<Window> sWindowRef;

    /**
     * 结束显示。
     * 1. 通知监听器
     * 2. 移除视图
     * 3. 注销 `activityCallback`
     */
    private void release() {
        if (dismissed) {
            return;
        }
        dismissed = true;

        listener.onDismissed();

        if (container != null && overlayView != null) {
            container.removeView(overlayView);
        }
        com.kwad.sdk.core.lifecycle.ActivityLifecycleHelper.getInstance().unregisterListener(activityCallback);
    }

    /**
     * After this runs, show falls back to the current activity's window.
     */
    public static void clearWindow() {
        if (sWindowRef != null) {
            sWindowRef.clear();
        }
        sWindowRef = null;
    }

    @Override
    public final void onOverlayDismiss() {
        release();
    }


    public static void setWindow(final Window wf) {
        sWindowRef = new WeakReference<>(wf);
    }


    /**
     * 显示界面。
     *
     * @param adTemplate 模板
     * @param listener   监听器
     * @return 是否显示成功
     */
    public final boolean show(AdTemplate adTemplate, DisplayListener listener) {
        try {
            // The listener is stored before the checks, but onShown is never called when show
            // returns false.
            this.listener = listener;
            Activity activity = com.kwad.sdk.core.lifecycle.ActivityLifecycleHelper.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 7), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 68))
                            .append(activity).toString());
                return false;
            }

            Window parentWindow;
            if (sWindowRef != null) {
                parentWindow = sWindowRef.get();
            } else {
                parentWindow = activity.getWindow();
            }
            // The content view must be a ViewGroup to host the overlay; otherwise show fails
            // before registering anything.
            View content = parentWindow.getDecorView().findViewById(android.R.id.content);
            if (!(content instanceof ViewGroup)) {
                return false;
            }

            activityRef = new WeakReference<>(activity);

            Context themedContext = ContextHelper.wrapContextIfNeed(activity);

            overlayView = new OverlayView(themedContext, adTemplate, this);
            // Registered before the view is added; release undoes both steps.
            com.kwad.sdk.core.lifecycle.ActivityLifecycleHelper.getInstance().registerListener(activityCallback);

            container = (ViewGroup) content;

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT in both directions, so the overlay covers the whole content area.
            container.addView(overlayView, params);

            this.listener.onShown();
            return true;
        } catch (Throwable e) {
            // Any exception while building or attaching the overlay is logged, and show reports
            // false.
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 238), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 104)).append(e).toString());
            LogCenter.printStackTrace(e);
            return false;
        }
    }
}
