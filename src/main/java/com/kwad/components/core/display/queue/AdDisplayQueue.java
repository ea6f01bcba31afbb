/*
 * Queues installed-app card displays so that a new one is scheduled only while no other is
 * scheduled or showing. requestShow admits a template once per app package name, then
 * scheduleOrEnqueue either posts a delayed UI task or pushes the template onto a stack. That task
 * waits for any busy screen ad component to finish and for a foreground activity, then hands the
 * template to an overlay. A dismissal, or an overlay that declines to show, pops the newest
 * waiting template and repeats the cycle.
 */
package com.kwad.components.core.display.queue;

import android.app.Activity;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.screen.api.ScreenAdComponent;
import com.kwad.components.ad.screen.api.ScreenAdListener;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleHelper;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleListener;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public final class AdDisplayQueue {
    /**
     * Copy-on-write, so a listener may add or remove listeners from inside onShown or onDismissed
     * without disturbing the loop that is notifying them.
     */
    private final List<DisplayListener> listeners;
    /**
     * App package names admitted by requestShow; a name leaves the set when its template reaches
     * showNow, after which the same app can be requested again.
     */
    private final Set<String> shownKeys;
    /**
     * Templates that arrived while a display was scheduled or showing; as a stack, the most
     * recently pushed one is popped first.
     */
    private final Stack<AdTemplate> pendingTemplates;
    /**
     * True from the overlay's onShown callback until its onDismissed callback.
     */
    private final AtomicBoolean showing;
    /**
     * True from posting the delayed task until showNow runs, or until the task finds lifecycle
     * tracking disabled.
     */
    private final AtomicBoolean scheduled;
    private final String TAG;

    private AdDisplayQueue() {
        TAG = StringDecryptor.decryptString(new byte[]{}, 255);
        listeners = new CopyOnWriteArrayList<>();
        pendingTemplates = new Stack<>();
        showing = new AtomicBoolean();
        scheduled = new AtomicBoolean();
        shownKeys = new HashSet<>();
    }

    public static AdDisplayQueue getInstance() {
        return InstanceHolder.getSharedInstance();
    }

    /**
     * Returns the overlay's answer; false means nothing was displayed.
     */
    private static boolean precheck(AdTemplate template, DisplayListener listener) {
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 212),
                NativeDecoder.decodeString(new byte[]{}, 30));
        return new OverlayHolder().show(template, listener);
    }

    public static void runShow(AdDisplayQueue queue, AdTemplate template) {
        queue.showWithPrecheck(template);
    }

    public static void triggerNext(AdDisplayQueue queue) {
        queue.showNextPending();
    }

    public static AtomicBoolean getScheduled(AdDisplayQueue queue) {
        return queue.scheduled;
    }

    public static Set getShownKeys(AdDisplayQueue queue) {
        return queue.shownKeys;
    }

    /**
     * The listener ties the overlay's lifecycle to this queue: onShown raises the showing flag,
     * and onDismissed clears it and then pops the next pending template. If the overlay declines,
     * the next pending template is tried at once, so one refused template does not stall the
     * queue.
     */
    private void showWithPrecheck(AdTemplate template) {
        if (!precheck(template, new DisplayListener() {
            @Override
            public final void onShown() {
                LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 151),
                        NativeDecoder.decodeString(new byte[]{}, 170));
                AdDisplayQueue.this.notifyShown();
            }

            @Override
            public final void onDismissed() {
                LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 164),
                        NativeDecoder.decodeString(new byte[]{}, 116));
                AdDisplayQueue.this.notifyDismissed();
                AdDisplayQueue.triggerNext(AdDisplayQueue.this);
            }
        })) {
            showNextPending();
        }
    }

    private void scheduleOrEnqueue(AdTemplate template) {
        if (!this.scheduled.get() && !this.showing.get()) {
            LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 208),
                    NativeDecoder.decodeString(new byte[]{}, 82));
            // Set before posting, so any request arriving during the delay finds it true and is
            // pushed instead of posting a second task.
            this.scheduled.set(true);
            // Shows the template once no other screen ad is busy and the app is in the foreground
            ExceptionUtils.runOnUiThreadDelay(new Task() {
                @Override
                public final void doTask() {
                    final ScreenAdComponent component = ComponentRegistry.get(ScreenAdComponent.class);
                    // A busy screen ad defers this show until its onFinished callback; the
                    // listener removes itself first, so it acts only once.
                    if (component != null && component.isBusy()) {
                        component.addListener(new ScreenAdListener() {
                            @Override
                            public final void onFinished() {
                                component.removeListener(this);
                                waitForForeground();
                                LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 85),
                                        NativeDecoder.decodeString(new byte[]{}, 219));
                            }
                        });
                    } else {
                        waitForForeground();
                    }
                }

                private void waitForForeground() {
                    // With lifecycle tracking disabled this template is not shown, and the flag is
                    // cleared so that later requests can be scheduled.
                    if (!ActivityLifecycleHelper.getInstance().isEnable()) {
                        AdDisplayQueue.getScheduled(AdDisplayQueue.this).set(false);
                    } else if (ActivityLifecycleHelper.getInstance().getCurrentActivity() != null
                            && ActivityLifecycleHelper.getInstance().isAppOnForeground()) {
                        showNow();
                    } else {
                        // Waits for the next resumed activity; the listener unregisters on its
                        // first call, so showNow runs only once per registration.
                        ActivityLifecycleHelper.getInstance().registerListener(new ActivityLifecycleListener() {
                            @Override
                            public final void onEvent(Object activity) {
                                // Generic events are routed to the resume handler by casting the
                                // payload to an Activity.
                                onActivityResumed((Activity) activity);
                            }

                            @Override
                            public final void onActivityResumed(Activity activity) {
                                super.onActivityResumed(activity);
                                ActivityLifecycleHelper.getInstance().unregisterListener(this);
                                LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 160),
                                        NativeDecoder.decodeString(new byte[]{}, 186));
                                showNow();
                            }
                        });
                    }
                }

                private void showNow() {
                    LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 163),
                            StringDecryptor.decryptString(new byte[]{}, 105));
                    AdDisplayQueue.runShow(AdDisplayQueue.this, template);
                    // Cleared only after runShow returns, and then the package name is released
                    // from shownKeys.
                    AdDisplayQueue.getScheduled(AdDisplayQueue.this).set(false);
                    String key = AdInfoHelper.getAppPackageName(AdTemplateHelper.getAdInfo(template));
                    AdDisplayQueue.getShownKeys(AdDisplayQueue.this).remove(key);
                }
            }, AdMatrixUtils.getInstalledShowTime(template));
            return;
        }
        LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 223),
                new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 177))
                        .append(this.showing.get())
                        .append(StringDecryptor.decryptString(new byte[]{}, 146))
                        .append(this.scheduled.get())
                        .toString());
        // Waits here until a dismissal or a declined show calls showNextPending.
        this.pendingTemplates.add(template);
    }

    /**
     * Synchronized with requestShow, so a pop and a new admission never interleave; an empty stack
     * ends the chain.
     */
    private synchronized void showNextPending() {
        if (this.pendingTemplates.isEmpty()) {
            return;
        }
        scheduleOrEnqueue(pendingTemplates.pop());
    }

    public final synchronized void requestShow(AdTemplate template) {
        String key = AdInfoHelper.getAppPackageName(AdTemplateHelper.getAdInfo(template));
        // A request is ignored when the installed-card switch is off or its package name is
        // already admitted. For example, two requests for the same package made before the first
        // reaches showNow: the second finds the key present and is dropped.
        if (AdMatrixUtils.isInstalledCardSwitchOn(template) && !shownKeys.contains(key)) {
            shownKeys.add(key);
            scheduleOrEnqueue(template);
        }
    }

    public final void notifyShown() {
        // The flag is set before listeners run, so they observe isShowing as true.
        showing.set(true);
        for (DisplayListener listener : listeners) {
            listener.onShown();
        }
    }

    public final void notifyDismissed() {
        showing.set(false);
        for (DisplayListener listener : listeners) {
            listener.onDismissed();
        }
    }

    public final boolean isShowing() {
        return showing.get();
    }

    public final void removeListener(DisplayListener listener) {
        listeners.remove(listener);
    }

    public final void addListener(DisplayListener listener) {
        listeners.add(listener);
    }

    /**
     * The instance is built when this holder class is first loaded, which is on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        private static final AdDisplayQueue INSTANCE = new AdDisplayQueue();

        public static AdDisplayQueue getSharedInstance() {
            return INSTANCE;
        }
    }
}
