// Stand-in for the ad SDK's interstitial card view (not in the sources): a plain frame that keeps what it is given
// (the ad, image URL, modes, ratio, size, listener) and holds the video view it is handed; its layout (countdown
// text, tail frame, blurred background) is the SDK's, not in the sources, so those parts show nothing.
package com.kwad.components.ad.interstitial.intercept;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public class EndCardView extends FrameLayout {
    private final ImageView blurBgView;
    private final ImageView tailFrameView;
    private AdTemplate adTemplate;
    private AdInfo adInfo;
    private EndCardListener viewListener;
    private String imageUrl;
    private boolean imageShown;
    private boolean videoMode;
    private boolean soundEnabled;
    private boolean tailFrameShowing;
    private boolean autoCloseMode;
    private float ratio;

    public EndCardView(Context context) {
        this(context, null);
    }

    public EndCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurBgView = new ImageView(context);
        tailFrameView = new ImageView(context);
    }

    public void initView(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void setAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void bindAdInfo(AdTemplate adTemplate, AdInfo adInfo) {
        this.adTemplate = adTemplate;
        this.adInfo = adInfo;
    }

    public void setViewListener(EndCardListener listener) {
        this.viewListener = listener;
    }

    public void setImageUrl(String url, AdTemplate adTemplate) {
        this.imageUrl = url;
    }

    public void showImage(boolean show, boolean staticImage) {
        this.imageShown = show;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    public void addVideoView(float ratio, View videoView) {
        addView(videoView);
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    public void updateCountDown(boolean show, int seconds) {
    }

    public void setCountDownText(String text) {
    }

    public void hideCountDown() {
    }

    public void applyAutoCloseMode() {
        this.autoCloseMode = true;
    }

    public void showTailFrame() {
        tailFrameShowing = true;
    }

    public void hideTailFrame() {
        tailFrameShowing = false;
    }

    public boolean isTailFrameShowing() {
        return tailFrameShowing;
    }

    public ImageView getBlurBgView() {
        return blurBgView;
    }

    public ImageView getTailFrameView() {
        return tailFrameView;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setContainerSize(int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        setLayoutParams(params);
    }
}
