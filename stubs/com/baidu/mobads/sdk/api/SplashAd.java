package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import placeholder.PlaceholderAd;

/** Stand-in for the Baidu ad SDK (outside code, not available here): a splash ad. load() loads a placeholder,
 * show() puts it in the container; it is dismissed after its countdown or on click. */
public class SplashAd extends BaiduAd {
    private final Context context;
    private final SplashInteractionListener listener;
    private boolean loaded;
    private boolean dismissed;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void loadAndShow(ViewGroup container) {
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADLoaded();
            show(container);
        });
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        PlaceholderAd.show(container, PlaceholderAd.view(context, PlaceholderAd.SPLASH, () -> {
            listener.onAdClick();
            dismiss();
        }));
        listener.onAdPresent();
        listener.onAdExposed();
        PlaceholderAd.postDelayed(this::dismiss, PlaceholderAd.SPLASH_MILLIS);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        dismissed = true;
    }
}
