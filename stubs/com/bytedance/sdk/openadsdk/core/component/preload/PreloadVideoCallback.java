// Stand-in for an ad SDK internal not in the sources: the load listener of VideoPreloader's feed video load; hands the
// loaded ads back to it, an error to the host's listener.
package com.bytedance.sdk.openadsdk.core.component.preload;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.bridge.listener.ad.load.FeedAdListener;
import com.bytedance.sdk.openadsdk.core.AdDataProvider;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;
import com.bytedance.sdk.openadsdk.core.config.EventLog;

public class PreloadVideoCallback implements AdDataProvider.LoadListener {
    private final VideoPreloader preloader;
    private final FeedAdListener listener;
    private final Context context;
    private final AdData adData;
    private final long startTime;

    public PreloadVideoCallback(VideoPreloader preloader, FeedAdListener listener, Context context, AdData adData, long startTime) {
        this.preloader = preloader;
        this.listener = listener;
        this.context = context;
        this.adData = adData;
        this.startTime = startTime;
    }

    @Override
    public void onAdLoaded(AdResponse response, EventLog eventLog) {
        VideoPreloader.preloadVideoList(preloader, response, context, adData, startTime, listener, eventLog);
    }

    @Override
    public void onError(int code, String message, EventLog eventLog) {
        if (listener != null) listener.onError(code, message);
    }
}
