// Stand-in for the ad SDK's ad-cache strategy interface (not in the sources): the calls its cache adapters answer.
package com.bytedance.sdk.openadsdk.core.cache.strategy;

import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public interface CacheStrategy {
    boolean isCacheable(String adId);

    void onAdCached(AdData offerData, AdInfo3 offerInfo, Object extra, boolean enableCache);

    void onAdLoaded(AdData offerData, AdInfo3 offerInfo);

    void onAdPrepared(AdData offerData, AdInfo3 offerInfo);

    void onAdUpdated(String adId, AdInfo3 offerInfo);

    void deleteEntry(String adId);

    AdInfo3 loadAd(String adId, long reqId);

    void putAd(AdData ad, AdInfo3 info);
}
