package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import placeholder.PlaceholderAd;

/** Stand-in for the Pangle (CSJ) ad SDK (outside code, not available here): a splash ad: its view is the placeholder; shown once attached (told on the next turn of the main loop), closed after its countdown or on click. */
public class CSJSplashAd extends CSJAd {
    private final View view;
    private SplashAdListener listener;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashCardListener {
        void onSplashCardReadyToShow(CSJSplashAd ad);

        void onSplashCardClick();

        void onSplashCardClose();
    }

    /** For wrappers over an ad the SDK hands over (no view of their own). */
    protected CSJSplashAd() {
        view = null;
    }

    CSJSplashAd(Context context) {
        view = PlaceholderAd.view(context, PlaceholderAd.SPLASH, () -> {
            if (listener != null) listener.onSplashAdClick(this);
            close(1);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // shown once on screen: told after the attach, as the SDK does once its view is drawn
                PlaceholderAd.post(() -> {
                    if (listener != null && !closed) listener.onSplashAdShow(CSJSplashAd.this);
                });
                PlaceholderAd.postDelayed(() -> close(3), PlaceholderAd.SPLASH_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void close(int type) {
        if (!closed) {
            closed = true;
            if (listener != null) listener.onSplashAdClose(this, type);
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener l) {
        listener = l;
    }
}
