package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import placeholder.PlaceholderAd;

/** Stand-in for the Baidu ad SDK (outside code, not available here): a native ad's data, the placeholder
 * creative of its ad place; the registered views are its clickable parts. */
public class NativeResponse extends BaiduAd {
    private final Context context;
    private final String placeId;

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    public interface AdShakeViewListener {
        void onDismiss();
    }

    NativeResponse(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public String getTitle() {
        return PlaceholderAd.title(placeId);
    }

    public String getDesc() {
        return PlaceholderAd.text(placeId);
    }

    public String getIconUrl() {
        return PlaceholderAd.imageUrl(placeId);
    }

    public String getImageUrl() {
        return PlaceholderAd.imageUrl(placeId);
    }

    public String getVideoUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        List<String> images = new ArrayList<>();
        if (!getImageUrl().isEmpty()) images.add(getImageUrl());
        return images;
    }

    public boolean isNeedDownloadApp() {
        return false;
    }

    public View renderShakeView(int width, int height, AdShakeViewListener listener) {
        return PlaceholderAd.view(context, PlaceholderAd.FEED, null);
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        View.OnClickListener click = v -> listener.onAdClick();
        for (List<View> views : Arrays.asList(clickViews, creativeViews)) {
            if (views != null) {
                for (View v : views) v.setOnClickListener(click);
            }
        }
        PlaceholderAd.post(listener::onADExposed);
    }
}
