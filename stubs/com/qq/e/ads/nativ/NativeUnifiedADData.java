package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.GdtAd;

import java.util.ArrayList;
import java.util.List;

import placeholder.PlaceholderAd;

/** Stand-in for the GDT ad SDK (outside code, not available here): a native ad's data, the placeholder creative of
 * its ad place. Binding puts the
 * placeholder in the container and makes the given views its clickable parts. */
public class NativeUnifiedADData extends GdtAd {
    private final String posId;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return PlaceholderAd.title(posId);
    }

    public String getDesc() {
        return PlaceholderAd.text(posId);
    }

    public String getIconUrl() {
        return PlaceholderAd.imageUrl(posId);
    }

    public String getImgUrl() {
        return PlaceholderAd.imageUrl(posId);
    }

    public List<String> getImgList() {
        List<String> images = new ArrayList<>();
        if (!getImgUrl().isEmpty()) images.add(getImgUrl());
        return images;
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public int getAdPatternType() {
        return com.qq.e.comm.constants.AdPatternType.NATIVE_2IMAGE_2TEXT;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickableViews) {
        if (container.getChildCount() == 0) {
            PlaceholderAd.show(container, PlaceholderAd.view(context, PlaceholderAd.FEED, null));
        }
        View.OnClickListener click = v -> {
            if (eventListener instanceof NativeADEventListenerWithClickInfo) {
                ((NativeADEventListenerWithClickInfo) eventListener).onADClicked(v);
            } else if (eventListener != null) {
                eventListener.onADClicked();
            }
        };
        container.getChildAt(0).setOnClickListener(click);
        if (clickableViews != null) {
            for (View v : clickableViews) {
                v.setOnClickListener(click);
            }
        }
        PlaceholderAd.post(() -> {
            if (eventListener != null) eventListener.onADExposed();
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        if (listener != null) {
            listener.onVideoInit();
            listener.onVideoReady();
        }
    }

    public void startVideo() {
    }

    public void pauseVideo() {
    }

    public void setVideoMute(boolean mute) {
    }

    public void destroy() {
        eventListener = null;
    }
}
