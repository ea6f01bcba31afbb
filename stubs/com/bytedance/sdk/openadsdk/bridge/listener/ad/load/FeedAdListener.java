// Stand-in for an ad SDK internal not in the sources: the feed ad load listener.
package com.bytedance.sdk.openadsdk.bridge.listener.ad.load;

import com.bytedance.sdk.openadsdk.entity.model.ad.AdContainer;

import java.util.List;

public interface FeedAdListener {
    void onError(int code, String message);

    void onAdLoaded(List<AdContainer> ads);
}
