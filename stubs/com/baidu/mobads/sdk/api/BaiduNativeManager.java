package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import placeholder.PlaceholderAd;

/** Stand-in for the Baidu ad SDK (outside code, not available here): loads native (feed) and express ads, one
 * placeholder each. */
public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errorCode, String message, NativeResponse response);

        void onNoAd(int errorCode, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int errorCode, String message, ExpressResponse response);

        void onNoAd(int errorCode, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        PlaceholderAd.post(() -> listener.onNativeLoad(Collections.singletonList(new NativeResponse(context, adPlaceId))));
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        PlaceholderAd.post(() -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context))));
    }
}
