package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import placeholder.PlaceholderAd;

/** Stand-in for the Baidu ad SDK (outside code, not available here): an interstitial that loads a placeholder
 * and shows it over the activity, closed on click. */
public class ExpressInterstitialAd extends BaiduAd {
    private final Context context;
    private ExpressInterstitialListener listener;
    private boolean loaded;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        PlaceholderAd.showFullScreen(activity, PlaceholderAd.INTERSTITIAL, listener::onAdClick, listener::onAdClose);
        listener.onADExposed();
    }
}
