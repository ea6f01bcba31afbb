// Stand-in for an ad SDK internal not in the sources: holds the callback that a loader reports an ad's states to.
package com.bytedance.sdk.openadsdk.core.adload.callback;

import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class AdLoadListener {
    public interface Callback {
        void onAdLoaded(AdData data, AdInfo3 adInfo, Object ad, boolean cacheOnly);
        void onCacheReady(AdData data, AdInfo3 adInfo);
        void onAdReady(AdData data, AdInfo3 adInfo);
        void onPrefetched(AdData data, AdInfo3 adInfo);
    }

    private final Callback callback;

    public AdLoadListener(Callback callback) { this.callback = callback; }
    public Callback getCallback() { return callback; }
}
