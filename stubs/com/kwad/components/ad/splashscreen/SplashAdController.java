// Stand-in for the ad SDK's splash controller (not in the sources): the caller context of the splash presenters,
// with the shown splash ad's template, root view and download helper; a click goes to the registered click listeners
// with the clicked item; the countdown and finish are kept as state for the host to read.
package com.kwad.components.ad.splashscreen;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.state.MediaPlayStateNotifier;
import com.kwad.sdk.mvp.AdPresenter;

import java.util.ArrayList;
import java.util.List;

public class SplashAdController extends AdPresenter {
    public interface ClickListener {
        void onAdClick(Context context, int clickType, int itemId, int area);
    }

    /** Fills the ad-log parameters of a click. */
    public interface ActionLogCallback {
        void fillLog(@NonNull AdLogParamsBuilder builder);
    }

    /** The splash video's player: where it is, in milliseconds. */
    public interface MediaPlayer {
        long getCurrentPosition();
    }

    /** Times how long the splash has shown, in milliseconds. */
    public interface TimerHelper {
        int getTime();
    }

    /** Whether the splash still shows. */
    public static final class SplashState {
        private boolean active = true;

        public boolean isActive() {
            return active;
        }
    }

    public ViewGroup mRootContainer;
    public final SplashState splashState = new SplashState();
    public long renderCostTime;
    public boolean isFallback;
    public boolean playCardHidden;
    public MediaPlayer mediaPlayer;
    public TimerHelper mTimerHelper;
    public boolean countdownStopped;
    public int countdownSeconds;
    public boolean finished;
    public ApkDownloadHelper mApkDownloadHelper;
    public final MediaPlayStateNotifier mStateNotifier = new MediaPlayStateNotifier();
    public boolean isPresented;
    public long interactionInitDuration;
    private final List<ClickListener> clickListeners = new ArrayList<>();
    private final List<SplashActionListener> actionListeners = new ArrayList<>();

    public SplashAdController(AdTemplate adTemplate, ViewGroup rootContainer) {
        mAdTemplate = adTemplate;
        mRootContainer = rootContainer;
    }

    /** The full-screen action bar shows when the ad's splash info switches its click button on. */
    public static boolean shouldShowFullScreenActionBar(AdInfo info) {
        return info != null && info.adSplashInfo != null && info.adSplashInfo.splashShowClickButtonSwitch == 1;
    }

    /** Whether a touch outside the slide button counts as a click: the ad's splash info says so. */
    public static boolean isTouchClickEnabled(AdInfo info) {
        return info != null && info.adSplashInfo != null && info.adSplashInfo.fullScreenClickSwitch == 1;
    }

    public void stopCountdown() {
        countdownStopped = true;
    }

    public void updateCountdown(int seconds) {
        countdownSeconds = seconds;
    }

    public void finishSplash() {
        finished = true;
        splashState.active = false;
    }

    public void addActionListener(SplashActionListener listener) {
        actionListeners.add(listener);
    }

    public void removeActionListener(SplashActionListener listener) {
        actionListeners.remove(listener);
    }

    public void addClickListener(ClickListener listener) {
        clickListeners.add(listener);
    }

    public void handleAdClick(int clickType, Context context, int itemId, int area) {
        handleAdClickWithLog(clickType, context, itemId, area, null);
    }

    public void handleAdClickWithLog(int clickType, Context context, int itemId, int area, ActionLogCallback callback) {
        if (callback != null) {
            callback.fillLog(new AdLogParamsBuilder());
        }
        for (ClickListener listener : new ArrayList<>(clickListeners)) {
            listener.onAdClick(context, clickType, itemId, area);
        }
    }
}
