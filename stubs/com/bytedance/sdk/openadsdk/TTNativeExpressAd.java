package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import placeholder.PlaceholderAd;

/** Stand-in for the Pangle (CSJ) ad SDK (outside code, not available here): an express (template) ad: render() draws the placeholder in its view. */
public class TTNativeExpressAd extends CSJAd {
    private final FrameLayout view;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    TTNativeExpressAd(Context context) {
        view = new FrameLayout(context);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        interactionListener = l;
    }

    /**
     * Ignored in this stub, so no video callbacks ever fire, unlike the SDK for video express ads.
     */
    public void setVideoAdListener(ExpressVideoAdListener l) {
    }

    public void setDownloadListener(TTAppDownloadListener l) {
    }

    public void setCanInterruptVideoPlay(boolean v) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        TTAdDislike dislike = new TTAdDislike();
        dislike.setDislikeInteractionCallback(dislikeCallback);
        return dislike;
    }

    public void render() {
        view.removeAllViews();
        View ad = PlaceholderAd.view(view.getContext(), PlaceholderAd.FEED, () -> {
            if (interactionListener != null) interactionListener.onAdClicked(view, 4);
        });
        PlaceholderAd.show(view, ad);
        if (interactionListener != null) {
            // Render success is reported synchronously inside render() with fixed sizes; the SDK
            // renders asynchronously and reports the rendered width and height.
            interactionListener.onRenderSuccess(view, -1, -2);
            PlaceholderAd.post(() -> interactionListener.onAdShow(view, 4));
        }
    }

    public void destroy() {
        view.removeAllViews();
    }
}
