/*
 * Loads always succeed after a post, with an expiry half an hour on; the fetch delay is ignored,
 * and the countdown ticks once with its full length rather than each second.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.GdtAd;

import placeholder.PlaceholderAd;

/** Stand-in for the GDT ad SDK (outside code, not available here): a splash ad that loads a placeholder, shows it
 * in the given container, and is dismissed after its countdown or on click. */
public class SplashAD extends GdtAd {
    private final Context context;
    private final SplashADListener listener;
    private boolean loaded;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
        });
    }

    public void fetchAndShowIn(ViewGroup container) {
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            showAd(container);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            listener.onNoAD(new com.qq.e.comm.util.AdError(4014, "no ad loaded"));
            return;
        }
        View view = PlaceholderAd.view(context, PlaceholderAd.SPLASH, () -> {
            listener.onADClicked();
            dismiss();
        });
        PlaceholderAd.show(container, view);
        listener.onADPresent();
        listener.onADExposure();
        listener.onADTick(PlaceholderAd.SPLASH_MILLIS);
        PlaceholderAd.postDelayed(this::dismiss, PlaceholderAd.SPLASH_MILLIS);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
