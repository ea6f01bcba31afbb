/*
 * render() draws a placeholder instead of a downloaded template, then reports render success and a
 * posted exposure. The dislike listener is stored but never called.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import placeholder.PlaceholderAd;

/** Stand-in for the Baidu ad SDK (outside code, not available here): an express (template) ad; render() draws
 * the placeholder in its view. */
public class ExpressResponse extends BaiduAd {
    private final FrameLayout view;
    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    ExpressResponse(Context context) {
        view = new FrameLayout(context);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener l) {
        interactionListener = l;
    }

    public void setAdDislikeListener(ExpressDislikeListener l) {
        dislikeListener = l;
    }

    public void render() {
        view.removeAllViews();
        PlaceholderAd.show(view, PlaceholderAd.view(view.getContext(), PlaceholderAd.FEED, () -> {
            if (interactionListener != null) interactionListener.onAdClick();
        }));
        if (interactionListener != null) {
            interactionListener.onAdRenderSuccess(view, -1, -2);
            PlaceholderAd.post(interactionListener::onAdExposed);
        }
    }
}
