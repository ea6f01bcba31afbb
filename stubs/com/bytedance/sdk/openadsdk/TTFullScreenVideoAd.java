package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import placeholder.PlaceholderAd;

/** Stand-in for the Pangle (CSJ) ad SDK (outside code, not available here): a full-screen video: shown over the activity; its close (a click) ends the video. */
public class TTFullScreenVideoAd extends CSJAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        listener = l;
    }

    public void setDownloadListener(TTAppDownloadListener l) {
    }

    public void showFullScreenVideoAd(Activity activity) {
        PlaceholderAd.showFullScreen(activity, PlaceholderAd.VIDEO, () -> {
            if (listener != null) listener.onAdVideoBarClick();
        }, () -> {
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onAdClose();
        });
        if (listener != null) listener.onAdShow();
    }
}
