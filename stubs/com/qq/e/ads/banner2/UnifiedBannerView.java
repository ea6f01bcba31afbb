/*
 * Each load succeeds after a post and shows a placeholder, never fetching or calling onNoAD as the
 * real SDK can; setRefresh does nothing.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.util.GdtAd;

import java.util.HashMap;
import java.util.Map;

import placeholder.PlaceholderAd;

/** Stand-in for the GDT ad SDK (outside code, not available here): a banner view that loads a placeholder. */
public class UnifiedBannerView extends android.widget.FrameLayout {
    private final UnifiedBannerADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            if (destroyed) return;
            removeAllViews();
            PlaceholderAd.show(this, PlaceholderAd.view(getContext(), PlaceholderAd.BANNER, () -> {
                listener.onADClicked();
                listener.onADLeftApplication();
            }));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        listener.onADClosed();
    }

    public int getECPM() {
        return -1;
    }

    public String getApkInfoUrl() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
