package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import placeholder.PlaceholderAd;

/**
 * Stand-in for the Baidu ad SDK (outside code, not available here): a full-screen video: loads a placeholder
 * and shows it over the activity it was made with, or, made with another context (the application), in the
 * SDK's own page ({@link AppActivity}), as the SDK does; its close (a click) ends the video.
 */
public class FullScreenVideoAd extends BaiduAd {
    private final Context context;
    private final FullScreenVideoAdListener listener;
    private boolean loaded;

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this(context, adPlaceId, listener, true);
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (context instanceof Activity) {
            showIn((Activity) context);
            return;
        }
        AppActivity.pending = this;
        context.startActivity(new Intent(context, AppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void showIn(Activity activity) {
        PlaceholderAd.showFullScreen(activity, PlaceholderAd.VIDEO, listener::onAdClick, () -> {
            listener.playCompletion();
            listener.onAdClose(1f);
            if (activity instanceof AppActivity) {
                activity.finish();
            }
        });
        listener.onAdShow();
    }
}
