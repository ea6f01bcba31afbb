// Stand-in for an ad SDK internal not in the sources: the video (draw) ad load listener.
package com.bytedance.sdk.openadsdk.bridge.listener.ad.load;

import com.bytedance.sdk.openadsdk.entity.model.ad.VideoAdContainer;

import java.util.List;

public interface VideoAdListener {
    void onError(int code, String message);

    void onAdLoaded(List<VideoAdContainer> ads);
}
