/*
 * Tracks the host app's activities through Application lifecycle callbacks and turns them into
 * foreground and background transitions, session timing and ad statistics. Apart from
 * onActivityCreated, each callback is posted to one lazily chosen Handler, so the started list,
 * the resumed-hash set and the weak references change in callback order on that handler's thread.
 * A start adds the activity's toString() to the started list and a stop removes it. When the list
 * empties, the inForeground flag is set, listeners hear onEnterBackground and the session duration
 * is reported; the next start reverses this with onEnterForeground.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Window;

import com.bytedance.pangle.annotations.ForbidWrapParam;
import com.bytedance.sdk.component.adexpress.RenderListener;
import com.bytedance.sdk.component.cache.RetryScheduler;
import com.bytedance.sdk.component.storage.StorageService;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.app.state.ForegroundState;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SessionTracker;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.request.RequestBuilder;
import com.bytedance.sdk.openadsdk.worker.AdThreadPool;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import app.common.text.StringDecryptor;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set true when the last started activity stops and false when a new activity is started;
     * handleStarted reads it to detect a return from background, and queryForegroundState returns
     * it when no config function answers.
     */
    private final AtomicBoolean inForeground = new AtomicBoolean(false);

    /**
     * Held weakly so registration does not keep a listener alive; entries whose referent was
     * collected are skipped when an activity is destroyed.
     */
    private volatile CopyOnWriteArrayList<WeakReference<RenderListener>> renderListeners = new CopyOnWriteArrayList<>();

    private volatile CopyOnWriteArrayList<ForegroundListener> foregroundListeners = new CopyOnWriteArrayList<>();

    private volatile ActivityStateListener stateListener;

    /**
     * Set when the session report runs; both session times are divided by 1000 before reporting.
     */
    public static long sessionEndTime;

    /**
     * True from the first resume of a session until the background report clears it.
     */
    public static boolean sessionActive;

    /**
     * Wall-clock millis of the first resume after the last report; only written while
     * sessionActive is false, so later resumes keep the original start.
     */
    public static long sessionStartTime;

    /**
     * Single forwarding target set by setLifecycleCallback; every event except
     * onActivitySaveInstanceState is passed on, created synchronously and the rest on the handler.
     */
    private volatile Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Notified before the entries of foregroundListeners on each transition.
     */
    private volatile ForegroundListener foregroundListener;
    /**
     * Created on first use by getHandler and reused afterwards.
     */
    private Handler handler;

    // toString() of every started activity that has not been stopped yet
    private final ArrayList<String> startedActivities = new ArrayList<>();

    /**
     * Runnables keyed by activity hashCode that run once when that activity is destroyed; guarded
     * by locking the array itself because addDestroyCallback is called directly rather than
     * through the handler.
     */
    private SparseArray<Set<Runnable>> destroyCallbacks = new SparseArray<>();

    /**
     * Hash codes of resumed activities that have not been destroyed; a pause does not remove an
     * entry, so isActivityResumed stays true after a pause until destroy.
     */
    private final HashSet<Integer> resumedActivityHashes = new HashSet<>();

    /**
     * Last activity resumed; cleared only when that same activity is destroyed.
     */
    private volatile WeakReference<Activity> resumedActivity;

    /**
     * Last activity stopped; if that same instance is started again, reportPendingRecord runs.
     */
    private volatile WeakReference<Activity> lastStoppedActivity;

    public interface ActivityStateListener {
        void onActivityStateChanged();
    }

    public interface ForegroundListener {
        void onEnterBackground();

        void onEnterForeground();
    }

    /**
     * Reports a record stored less than a day ago and removes it from the store.
     */
    private void reportPendingRecord() {
        // Skipped while the SDK is disabled; the store read runs on the ad thread pool, not on the
        // handler.
        if (!AdSdkManager.getInstance().isDisabled()) {
            AdThreadPool.submit(new NamedRunnable(NativeDecoder.decodeString(new byte[0], 128)) {
                @Override
                public void run() {
                    KeyValueStore keyValueStore = AppConfig.getInstance();
                    long j = keyValueStore.getLong(StringDecryptor.decryptString(new byte[0], 97), 0);
                    // A zero or missing timestamp means nothing is pending.
                    if (j > 0) {
                        long currentTimeMillis = System.currentTimeMillis() - j;
                        // Age must lie strictly between 0 and 86,400,000 ms (one day); e.g., a
                        // timestamp stored 5,000 ms ago is sent with 5,000, while one in the
                        // future gives a negative age and is ignored.
                        if (currentTimeMillis < 86400000 && currentTimeMillis > 0) {
                            String string = keyValueStore.getString(StringDecryptor.decryptString(new byte[0], 177), "");
                            String string2 = keyValueStore.getString(NativeDecoder.decodeString(new byte[0], 141), "");
                            // Both stored strings must be non-empty, and the store entry is
                            // removed before the send is attempted.
                            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
                                keyValueStore.remove(NativeDecoder.decodeString(new byte[0], 211));
                                AdEventReporter2.sendWithJsonString(currentTimeMillis, string, string2);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs on the calling thread, unlike the other callbacks, so the forwarded onActivityCreated
     * reaches lifecycleCallbacks before any posted event for the same activity.
     */
    @Override
    public void onActivityCreated(@ForbidWrapParam final Activity activity, Bundle bundle) {
        if (this.stateListener != null) {
        }
        if (this.lifecycleCallbacks != null) {
            this.lifecycleCallbacks.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(@ForbidWrapParam final Activity activity) {
        // Posted so destroy handling is ordered after earlier posted start, resume and stop work
        // for the activity.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                handleDestroyed();
            }

            private void handleDestroyed() {
                if (activity != null) {
                    // Drops the activity from the resumed set so isActivityResumed turns false for
                    // it.
                    ActivityLifecycleTracker.this.resumedActivityHashes.remove(Integer.valueOf(activity.hashCode()));
                }
                if (ActivityLifecycleTracker.this.stateListener != null) {
                }
                if (ActivityLifecycleTracker.this.lifecycleCallbacks != null) {
                    ActivityLifecycleTracker.this.lifecycleCallbacks.onActivityDestroyed(activity);
                }
                // Each live render listener receives the destroyed activity; a listener that
                // throws is logged and the rest still run.
                if (ActivityLifecycleTracker.this.renderListeners != null && ActivityLifecycleTracker.this.renderListeners.size() > 0) {
                    Iterator it = ActivityLifecycleTracker.this.renderListeners.iterator();
                    while (it.hasNext()) {
                        WeakReference weakReference = (WeakReference) it.next();
                        if (!(weakReference == null || weakReference.get() == null)) {
                            try {
                                ((RenderListener) weakReference.get()).onActivityDestroyed(activity);
                            } catch (Throwable th) {
                                Logger2.e(th);
                            }
                        }
                    }
                }
                // Clears resumedActivity only if it points at this same activity, so destroying a
                // background activity keeps the current one.
                if (ActivityLifecycleTracker.this.resumedActivity != null && ActivityLifecycleTracker.this.resumedActivity.get() == activity) {
                    ActivityLifecycleTracker.this.resumedActivity = null;
                }
                if (activity != null) {
                    int hashCode = activity.hashCode();
                    // Callbacks run while the lock is held and the set is removed afterwards, so
                    // each runs once; two activities with equal hash codes share one set and both
                    // sets of callbacks run on the first destroy.
                    synchronized (ActivityLifecycleTracker.this.destroyCallbacks) {
                        Set<Runnable> set = ActivityLifecycleTracker.this.destroyCallbacks.get(hashCode);
                        if (set != null) {
                            for (Runnable runnable : set) {
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                            ActivityLifecycleTracker.this.destroyCallbacks.remove(hashCode);
                        }
                    }
                }
            }
        });
    }

    /**
     * Picks the main-thread handler in the main process and the default handler elsewhere; the
     * choice is made once and reused.
     */
    private Handler getHandler() {
        if (this.handler == null) {
            if (SdkContext.getInstance().isMainProcess()) {
                this.handler = HandlerUtils.getMainHandler();
            } else {
                this.handler = HandlerUtils.getDefaultHandler();
            }
        }
        return this.handler;
    }

    /**
     * Runs on the handler for each start; the activity must be non-null because its toString() is
     * the list key.
     */
    private void handleStarted(@ForbidWrapParam Activity activity) {
        // The flag is still true here only if every earlier activity had stopped, so listeners
        // hear onEnterForeground before the flag is cleared below.
        if (this.inForeground.get()) {
            notifyForegroundChange(true);
        }
        // An activity already in the list, started twice without a stop, is not added again and
        // does not signal ForegroundState a second time.
        if (!this.startedActivities.contains(activity.toString())) {
            this.startedActivities.add(activity.toString());
            this.inForeground.set(false);
            ForegroundState.onForeground();
        }
        // Restarting the activity that stopped last triggers the pending-record report.
        if (this.lastStoppedActivity != null && this.lastStoppedActivity.get() != null && this.lastStoppedActivity.get() == activity) {
            reportPendingRecord();
        }
        if (this.stateListener != null) {
        }
        if (this.lifecycleCallbacks != null) {
            this.lifecycleCallbacks.onActivityStarted(activity);
        }
        // Notch detection runs for every started activity.
        ScreenUtils2.detectNotchAsync(activity);
    }

    @Override
    public void onActivityResumed(@ForbidWrapParam final Activity activity) {
        // Posted, so the state listener and forwarded callback run on the handler thread rather
        // than the caller's.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                handleResumed();
            }

            private void handleResumed() {
                if (activity != null) {
                    ActivityLifecycleTracker.this.resumedActivityHashes.add(Integer.valueOf(activity.hashCode()));
                }
                if (ActivityLifecycleTracker.this.stateListener != null) {
                    ActivityLifecycleTracker.this.stateListener.onActivityStateChanged();
                }
                if (ActivityLifecycleTracker.this.lifecycleCallbacks != null) {
                    ActivityLifecycleTracker.this.lifecycleCallbacks.onActivityResumed(activity);
                }
                // Starts the retry scheduler on every resume with an integer parsed from a stored
                // string; a non-numeric value would throw NumberFormatException out of the posted
                // task.
                RetryScheduler.startIfEnabled(SdkContext.getContext(), Integer.parseInt(StringDecryptor.decryptString(new byte[0], 245)));
                // Only the first resume of a session stamps the start; e.g., resumes at 5,000 and
                // 9,000 ms keep sessionStartTime at 5,000 until reportSessionDuration clears
                // sessionActive.
                if (!ActivityLifecycleTracker.sessionActive) {
                    ActivityLifecycleTracker.sessionStartTime = System.currentTimeMillis();
                    ActivityLifecycleTracker.sessionActive = true;
                }
                SessionTracker.onResume();
                ActivityLifecycleTracker.this.resumedActivity = new WeakReference<>(activity);
                // Start times and show counts are recorded only while the SDK is enabled, keyed by
                // the activity's class name.
                if (!AdSdkManager.getInstance().isDisabled()) {
                    if (!(activity == null || activity.getComponentName() == null)) {
                        AdStatsCache.getInstance().recordStart(activity.getComponentName().getClassName());
                    }
                    if (activity != null && activity.getIntent() != null) {
                        ShowCounter.getInstance().countShow(activity.getIntent());
                    }
                }
            }
        });
    }

    @Override
    public void onActivitySaveInstanceState(@ForbidWrapParam Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStopped(@ForbidWrapParam final Activity activity) {
        // Posted like start, so the started list sees starts and stops in callback order.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                handleStopped();
            }

            private void handleStopped() {
                ActivityLifecycleTracker.this.handleActivityStopped(activity);
            }
        });
    }

    @Override
    public void onActivityPaused(@ForbidWrapParam final Activity activity) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                handlePaused();
            }

            private void handlePaused() {
                if (ActivityLifecycleTracker.this.stateListener != null) {
                }
                if (ActivityLifecycleTracker.this.lifecycleCallbacks != null) {
                    ActivityLifecycleTracker.this.lifecycleCallbacks.onActivityPaused(activity);
                }
                // Records the end time for the class name, pairing with recordStart on resume.
                if (!AdSdkManager.getInstance().isDisabled() && activity != null && activity.getComponentName() != null) {
                    AdStatsCache.getInstance().recordEnd(activity.getComponentName().getClassName());
                }
            }
        });
    }

    @Override
    public void onActivityStarted(@ForbidWrapParam final Activity activity) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ActivityLifecycleTracker.this.handleStarted(activity);
            }
        });
    }

    /**
     * May return null before any resume or after the resumed activity is destroyed, and the
     * referent may already be collected.
     */
    public WeakReference<Activity> getResumedActivity() {
        return this.resumedActivity;
    }

    /**
     * Returns the fallback z when there is no resumed activity, it has been collected, or it has
     * no window; otherwise the decor view's current focus.
     */
    public boolean hasWindowFocus2(boolean z) {
        WeakReference<Activity> resumedActivity = this.resumedActivity;
        if (resumedActivity == null) {
            return z;
        }
        Activity activity = resumedActivity.get();
        if (activity == null) {
            return z;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return z;
        }
        return window.getDecorView().hasWindowFocus();
    }

    /**
     * Removal matches by toString(); e.g., with two activities started, the first stop leaves one
     * entry and nothing else changes, the second empties the list and signals background.
     */
    private void handleActivityStopped(@ForbidWrapParam Activity activity) {
        if (this.startedActivities.contains(activity.toString())) {
            this.startedActivities.remove(activity.toString());
            if (this.startedActivities.size() == 0) {
                this.inForeground.set(true);
                ForegroundState.onBackground();
                notifyForegroundChange(false);
            }
        }
        // Recorded on every stop so that a later start of the same instance is recognised in
        // handleStarted.
        this.lastStoppedActivity = new WeakReference<>(activity);
        if (this.stateListener != null) {
        }
        if (this.lifecycleCallbacks != null) {
            this.lifecycleCallbacks.onActivityStopped(activity);
        }
        // Called on every stop but reports only when isInForeground() is true, which without a
        // config function means the list just emptied; storage is flushed afterwards in all cases.
        reportSessionDuration();
        AutoService.getService(StorageService.class).flush();
    }

    private void reportSessionDuration() {
        // Clearing sessionActive lets the next resume stamp a new start time.
        if (!AdSdkManager.getInstance().isDisabled()) {
            if (isInForeground()) {
                ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[0], 4)) {
                    @Override
                    public void run() {
                        ActivityLifecycleTracker.sessionActive = false;
                        ActivityLifecycleTracker.sessionEndTime = System.currentTimeMillis();
                        AtomicBoolean atomicBoolean = MainHandler.sessionFlag;
                        // The third argument is 1 when MainHandler.sessionFlag is false and 0 when
                        // true, and the flag is cleared afterwards; times go out in whole seconds,
                        // e.g., 5,500 ms and 12,300 ms become 5 and 12.
                        int i = !atomicBoolean.get() ? 1 : 0;
                        EventReporter.getInstance().reportDuration(ActivityLifecycleTracker.sessionStartTime / 1000, ActivityLifecycleTracker.sessionEndTime / 1000, i);
                        atomicBoolean.set(false);
                    }
                });
            }
        }
    }

    /**
     * Matches by hashCode, so a different activity with an equal hash also reads as resumed.
     */
    public boolean isActivityResumed(@ForbidWrapParam Activity activity) {
        if (activity != null && this.resumedActivityHashes.contains(Integer.valueOf(activity.hashCode()))) {
            return true;
        }
        return false;
    }

    public void flushSessionData() {
        AdStatsCache.getInstance().flagPending();
    }

    public void setStateListener(ActivityStateListener activityStateListener) {
        this.stateListener = activityStateListener;
    }

    public void setLifecycleCallback(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        this.lifecycleCallbacks = activityLifecycleCallbacks;
    }

    /**
     * A listener added twice gets two entries and two destroy calls; removeRenderListener drops
     * both.
     */
    public void addRenderListener(RenderListener renderListener) {
        this.renderListeners.add(new WeakReference<>(renderListener));
    }

    /**
     * Deduplicated by equals, unlike render listeners.
     */
    public void addForegroundListener(ForegroundListener foregroundListener) {
        if (!this.foregroundListeners.contains(foregroundListener)) {
            this.foregroundListeners.add(foregroundListener);
        }
    }

    /**
     * Registers a task that runs once the given activity has been destroyed.
     */
    public boolean addDestroyCallback(Activity activity, Runnable runnable) {
        // Returns false for a null activity or for a runnable already in that activity's set; the
        // runnable is held strongly until the activity is destroyed.
        if (activity == null) {
            return false;
        }
        int hashCode = activity.hashCode();
        synchronized (this.destroyCallbacks) {
            Set set = this.destroyCallbacks.get(hashCode);
            if (set == null) {
                set = new HashSet();
                this.destroyCallbacks.put(hashCode, set);
            }
            boolean add = set.add(runnable);
            return add;
        }
    }

    /**
     * true sends onEnterForeground and false onEnterBackground, single listener first and then the
     * list; an exception from any listener skips the remaining ones and is swallowed.
     */
    private void notifyForegroundChange(boolean z) {
        try {
            if (z) {
                if (this.foregroundListener != null) {
                    this.foregroundListener.onEnterForeground();
                }
                Iterator it = this.foregroundListeners.iterator();
                while (it.hasNext()) {
                    ForegroundListener foregroundListener = (ForegroundListener) it.next();
                    if (foregroundListener != null) {
                        foregroundListener.onEnterForeground();
                    }
                }
                return;
            }
            if (this.foregroundListener != null) {
                this.foregroundListener.onEnterBackground();
            }
            Iterator it2 = this.foregroundListeners.iterator();
            while (it2.hasNext()) {
                ForegroundListener foregroundListener2 = (ForegroundListener) it2.next();
                if (foregroundListener2 != null) {
                    foregroundListener2.onEnterBackground();
                }
            }
        } catch (Exception e) {
        }
    }

    public void clearStateListener() {
        if (this.stateListener != null) {
            this.stateListener = null;
        }
    }

    // A host-supplied config function, when present, decides the state instead of the tracked flag
    private boolean queryForegroundState() {
        // The config function is asked with a request for key 2 and type Boolean; null or false
        // yields false, true yields true, and a thrown exception, including a ClassCastException
        // from a non-Boolean result, falls back to the flag.
        Function<SparseArray<Object>, Object> configFunction = AdSdkManager.getInstance().getConfigFunction();
        if (configFunction != null) {
            try {
                Object apply = configFunction.apply(RequestBuilder.create().withKey(2).withType(Boolean.class).build());
                if (apply == null || !((Boolean) apply).booleanValue()) {
                    return false;
                }
                return true;
            } catch (Exception e) {
            }
        }
        return this.inForeground.get();
    }

    public boolean isInForeground() {
        return queryForegroundState();
    }

    /**
     * Compares each live referent by identity; the CopyOnWriteArrayList iterator walks a snapshot,
     * so removing inside the loop does not throw, and passing null also matches entries whose
     * referent was collected.
     */
    public boolean removeRenderListener(RenderListener renderListener) {
        boolean removed = false;
        for (WeakReference<RenderListener> reference : this.renderListeners) {
            if (reference != null && reference.get() == renderListener) {
                removed |= this.renderListeners.remove(reference);
            }
        }
        return removed;
    }

    public void setForegroundListener(ForegroundListener foregroundListener) {
        this.foregroundListener = foregroundListener;
    }
    public void runWhenReady(android.app.Activity a0, java.lang.Runnable a1) {}
}
