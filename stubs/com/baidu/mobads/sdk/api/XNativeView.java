package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import placeholder.PlaceholderAd;

/** Stand-in for the Baidu ad SDK (outside code, not available here): the view a native ad's video plays in;
 * render() shows the placeholder. */
public class XNativeView extends FrameLayout {
    private INativeVideoListener videoListener;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
    }

    public void setNativeVideoListener(INativeVideoListener l) {
        videoListener = l;
    }

    public void setVideoMute(boolean mute) {
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }

    public void render() {
        removeAllViews();
        PlaceholderAd.show(this, PlaceholderAd.view(getContext(), PlaceholderAd.FEED, null));
        if (videoListener != null) videoListener.onRenderingStart();
    }

    public void pause() {
        if (videoListener != null) videoListener.onPause();
    }
}
