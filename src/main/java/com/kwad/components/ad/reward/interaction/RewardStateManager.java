/*
 * Holds process-wide reward state in a lazily created singleton. Updates arrive through
 * onStatusChanged or updateState. Each update replaces the current RewardEvent, fires the one-time
 * verified notification and ad log, then pushes the state to every live WebListener added with
 * addWebListener. showRewardToast shows a toast at most once after verification. reset clears the
 * state, both one-shot flags and the presenter, so the flags can fire again afterwards.
 */
package com.kwad.components.ad.reward.interaction;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.listener.RewardListenerRegistry;
import com.kwad.components.core.webview.jshandler.WebListener;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.text.StringDecryptor;

public class RewardStateManager {

    /**
     * 状态改变后通知监听
     */
    private List<WeakReference<WebListener>> webListeners = new CopyOnWriteArrayList<>();
    /**
     * isNeoScan reads this without a null check, so it must be set before a verified state reaches
     * updateState.
     */
    private RewardPresenter callerContext;
    @Nullable
    private RewardEvent state;
    /**
     * Makes the extra-reward callback and the verified log happen once until reset.
     */
    private volatile boolean rewardNotified = false;
    /**
     * Set by showRewardToast so the toast appears once until reset.
     */
    private volatile boolean toastShown = false;
    private static volatile RewardStateManager instance;

    private RewardStateManager() {
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static RewardStateManager getInstance() {
        if (instance == null) {
            synchronized (RewardStateManager.class) {
                if (instance == null) {
                    instance = new RewardStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false until a state whose secondaryValue equals STATUS_VERIFIED has been stored.
     */
    private synchronized boolean isRewardVerified() {
        return state != null
                && state.secondaryValue == RewardEvent.STATUS_VERIFIED;
    }

    private boolean isNeoScan() {
        AdGlobalConfigInfo adGlobalConfigInfo = callerContext.mAdResultData.adGlobalConfigInfo;
        return adGlobalConfigInfo != null && adGlobalConfigInfo.neoPageType == 1;
    }

    public final void showRewardToast(Context context) {
        final boolean rewardVerified = isRewardVerified();
        LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 181), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 47)).append(rewardVerified).append(StringDecryptor.decryptString(new byte[]{}, 81)).append(toastShown).toString());
        // A toast already shown, or no verification yet, ends here, so repeated calls show the
        // toast only once.
        if (toastShown || !rewardVerified) {
            return;
        }
        toastShown = true;
        ToastUtils.showToast(context, NativeDecoder.decodeString(new byte[]{}, 26));
    }

    public final synchronized void updateState(AdTemplate adTemplate, RewardEvent newState) {
        if (adTemplate == null) {
            return;
        }
        // newState is used for logging before anything is stored, so a null newState throws here
        // with the state unchanged.
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 114), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 222)).append(newState.toJson().toString()).toString());
        state = newState;

        // Only the first verified update notifies and logs; later verified updates still replace
        // the state and reach web listeners.
        if (state.secondaryValue == RewardEvent.STATUS_VERIFIED && !rewardNotified) {
            rewardNotified = true;
            // The listener is looked up by the template's unique id; if none is found,
            // notifyExtraReward does nothing.
            RewardInteractionHelper.notifyExtraReward(state, RewardListenerRegistry.getListener(adTemplate.getUniqueId()));
            AdLogReporter.reportRewardVerified(adTemplate, isNeoScan());
        }

        // CopyOnWriteArrayList iterators walk a snapshot, so removing cleared references inside
        // the loop does not disturb the iteration.
        final Iterator<WeakReference<WebListener>> iterator = webListeners.iterator();
        while (iterator.hasNext()) {
            final WeakReference<WebListener> next = iterator.next();
            if (next.get() == null) {
                webListeners.remove(next);
            } else {
                // The state was just stored, so getState returns it unchanged; this local shadows
                // the field.
                final BaseResponseModel state = getState();
                LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 216), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 245)).append(state.toJson().toString()).toString());
                next.get().onStateChanged(state);
            }
        }
    }

    /**
     * Applies status i to the current state object in place, then runs the normal update path. If
     * the presenter reports the reward locked and i is STATUS_NONE, the call returns before any
     * change; any other i, or no presenter, goes on.
     */
    public final synchronized void onStatusChanged(AdTemplate adTemplate, int i) {
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 227), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 36)).append(i).toString());
        RewardPresenter callerContext = this.callerContext;
        if (callerContext != null && callerContext.isRewardLocked() && i == RewardEvent.STATUS_NONE) {
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 150), NativeDecoder.decodeString(new byte[]{}, 184));
            return;
        }
        // getState creates a default event when none exists. The same object is mutated and passed
        // back, so updateState stores it again; synchronized is reentrant, so these nested calls
        // on the same instance do not block.
        final RewardEvent state = getInstance().getState();
        state.setStatus(i);
        getInstance().updateState(adTemplate, state);
    }

    @NonNull
    public final synchronized RewardEvent getState() {
        // Lazily creates a default event with secondaryValue 0, so callers never get null.
        if (state == null) {
            state = RewardInteractionHelper.createState();
            state.secondaryValue = 0;
        }
        LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 215), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 124)).append(state.secondaryValue).toString());
        return state;
    }

    public final synchronized void reset() {
        state = null;
        toastShown = false;
        rewardNotified = false;
        callerContext = null;
    }

    public final void setCallerContext(RewardPresenter rewardPresenter) {
        this.callerContext = rewardPresenter;
    }

    /**
     * Only a weak reference is kept, so a listener with no other references is dropped on a later
     * updateState. Adding the same listener twice gives two entries and two notifications.
     */
    public final void addWebListener(WebListener webListener) {
        LogCenter.debug(StringDecryptor.decryptString(new byte[]{}, 80), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 89)).append(webListener).toString());
        if (webListener != null) {
            webListeners.add(new WeakReference<>(webListener));
        }
    }
}
