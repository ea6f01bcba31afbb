/*
 * Loads always succeed after a post, with no network request and no onNoAD as the real SDK can
 * send; the placeholder fills the activity, and a click closes it, counting the video as completed
 * and rewarded.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.GdtAd;

import java.util.HashMap;

import placeholder.PlaceholderAd;

/** Stand-in for the GDT ad SDK (outside code, not available here): an interstitial or full-screen ad; it loads a
 * placeholder and shows it over the activity, closed on click. */
public class UnifiedInterstitialAD extends GdtAd {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private ADRewardListener rewardListener;
    private boolean loaded;
    private boolean fullScreen;
    private android.view.View shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Video options and duration limits are ignored here.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener l) {
        mediaListener = l;
    }

    public void setRewardListener(ADRewardListener l) {
        rewardListener = l;
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        fullScreen = true;
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public int getAdPatternType() {
        return fullScreen ? com.qq.e.comm.constants.AdPatternType.NATIVE_VIDEO : com.qq.e.comm.constants.AdPatternType.NATIVE_2IMAGE_2TEXT;
    }

    public void show() {
        show(activity);
    }

    public void show(Activity host) {
        if (!loaded) {
            return;
        }
        shown = PlaceholderAd.showFullScreen(host, fullScreen ? PlaceholderAd.VIDEO : PlaceholderAd.INTERSTITIAL,
                listener::onADClicked, this::closed);
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) mediaListener.onVideoStart();
    }

    public void showFullScreenAD(Activity host) {
        show(host);
    }

    private void closed() {
        shown = null;
        if (mediaListener != null) mediaListener.onVideoComplete();
        if (rewardListener != null) rewardListener.onReward(new HashMap<>());
        listener.onADClosed();
    }

    public void close() {
        if (shown != null && shown.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) shown.getParent()).removeView(shown);
            closed();
        }
    }

    public void destroy() {
        loaded = false;
    }
}
