/*
 * Requests aggregation ads from the local prefetch cache when the reward page binds, and relays
 * the outcome to the reward presenter's listeners. The presenter itself is the callback passed to
 * AdPrefetcher, so the three callback methods forward results. Loaded ads are passed on only when
 * the first ad's template asks for an aggregation card, and in that case the daily limit and
 * interval are stored first.
 */
package com.kwad.components.ad.reward.presenter;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.prefetch.AdCacheItem;
import com.kwad.components.core.prefetch.AdPrefetcher;
import com.kwad.sdk.core.local.LocalAdCache;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.List;

import app.common.text.StringDecryptor;

public final class RewardAdRequestPresenter extends RewardBasePresenter implements AdPrefetcher.Callback2 {
    @Override
    public final void onBind() {
        super.onBind();
        // Read once per bind; both the log line and the request decision below use this value.
        boolean isCacheEnabled = LocalAdCache.isCacheEnabled();
        LogCenter.d(StringDecryptor.decryptString(new byte[]{}, 151), NativeDecoder.decodeString(new byte[]{}, 89) + isCacheEnabled);
        SceneImpl sceneImpl = this.rewardPresenter.mAdTemplate.mAdScene;
        // No request is made without a scene on the template or with the cache disabled, so no
        // callback below fires in that case.
        if (sceneImpl != null && isCacheEnabled) {
            AdPrefetcher.requestAggregation(sceneImpl, this);
        }
    }

    @Override
    public final void onAdsLoaded(@Nullable List<AdCacheItem> list) {
        // A null or empty list is dropped entirely; listeners are not notified, unlike onError and
        // onRequestResult.
        if (list != null && list.size() != 0) {
            LogCenter.d(NativeDecoder.decodeString(new byte[]{}, 120), NativeDecoder.decodeString(new byte[]{}, 144) + list.size());
            // Only the first cached item's template decides whether the card is shown and supplies
            // the limits, even when several items were loaded.
            AdTemplate adTemplate = list.get(0).getAdTemplate();
            boolean shouldShowAggregationCard = AdMatrixUtils.shouldShowAggregationCard(adTemplate);
            List<AdPrefetcher.Callback2> listeners = this.rewardPresenter.getListeners();
            if (shouldShowAggregationCard) {
                // Limits are stored before forwarding, so listeners that show the card already see
                // the per-day cap and interval from this template.
                LocalAdCache.setAggregationLimit(AdMatrixUtils.getAggregationCardMaxTimesPerDay(adTemplate), AdMatrixUtils.getAggregationCardIntervalTime(adTemplate));
                if (listeners != null) {
                    for (AdPrefetcher.Callback2 callback2 : listeners) {
                        callback2.onAdsLoaded(list);
                    }
                }
            }
        }
    }

    @Override
    public final void onError(int code, String msg) {
        // Errors and request results are forwarded whatever their values, with no filtering as in
        // onAdsLoaded.
        List<AdPrefetcher.Callback2> listeners = this.rewardPresenter.getListeners();
        if (listeners != null) {
            for (AdPrefetcher.Callback2 callback2 : listeners) {
                callback2.onError(code, msg);
            }
        }
    }

    @Override
    public final void onRequestResult(int result) {
        List<AdPrefetcher.Callback2> listeners = this.rewardPresenter.getListeners();
        if (listeners != null) {
            for (AdPrefetcher.Callback2 callback2 : listeners) {
                callback2.onRequestResult(result);
            }
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
    }
}
