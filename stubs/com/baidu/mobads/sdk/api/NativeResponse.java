/*
 * Every text and URL getter gives an empty value and isNeedDownloadApp gives false, where the real
 * SDK returns the loaded ad's content. Registering views only wires their clicks to onAdClick and
 * posts an exposure.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import placeholder.PlaceholderAd;

/** Stand-in for the Baidu ad SDK (outside code, not available here): a native ad's data, with no text or
 * images; the registered views are its clickable parts. */
public class NativeResponse extends BaiduAd {
    private final Context context;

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

    NativeResponse(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public String getVideoUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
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
