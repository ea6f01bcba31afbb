package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import placeholder.PlaceholderAd;

/** Stand-in for the Pangle (CSJ) ad SDK (outside code, not available here): a self-render ad: the placeholder creative of its ad place; the registered views are its clickable parts, and its ad view is the placeholder. */
public class TTNativeAd extends CSJAd {
    private final View adView;
    private final String codeId;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isTemplate);
    }

    public interface EasyPlayWidgetListener {
        void onCanRenderSuccess(JSONObject info);
        void onCanRenderFail(JSONObject info);
        void onInfo(JSONObject info);
        void onClose();
        Object getEstimatedInteractionArea();
    }

    /** For wrappers over an ad the SDK hands over (no view of their own). */
    protected TTNativeAd() {
        adView = null;
        codeId = null;
    }

    TTNativeAd(Context context, String codeId) {
        adView = PlaceholderAd.view(context, PlaceholderAd.FEED, null);
        this.codeId = codeId;
    }

    public String getTitle() {
        return codeId == null ? "" : PlaceholderAd.title(codeId);
    }

    public String getDescription() {
        return codeId == null ? "" : PlaceholderAd.text(codeId);
    }

    public String getButtonText() {
        return codeId == null ? "" : PlaceholderAd.BUTTON;
    }

    public TTImage getIcon() {
        return new TTImage(codeId == null ? "" : PlaceholderAd.imageUrl(codeId));
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        if (getIcon().isValid()) images.add(getIcon());
        return images;
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdView() {
        return adView;
    }

    public void setDownloadListener(TTAppDownloadListener l) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (List<View> views : Arrays.asList(clickViews, creativeViews)) {
            if (views == null) continue;
            boolean creative = views == creativeViews;
            for (View v : views) {
                v.setOnClickListener(x -> {
                    if (creative) listener.onAdCreativeClick(x, this);
                    else listener.onAdClicked(x, this);
                });
            }
        }
        PlaceholderAd.post(() -> listener.onAdShow(this));
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        registerViewForInteraction(container, Arrays.asList(clickView), null, listener);
    }

    public TTAdDislike getDislikeDialog(android.app.Activity activity) {
        return new TTAdDislike();
    }

    public void destroy() {
    }
}
