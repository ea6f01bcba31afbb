/*
 * Builds the load task for a rewarded-video ad slot. createLoadTask wraps the ad in a
 * RewardAdRequest, configured from a flag and a start time read from the extra Bundle. It then
 * returns an AdLoadTask whose callbacks forward results to the inherited listener and to the
 * holder. The flag chooses cache-ready or ad-ready notification, cache-only mode and request type
 * 101 or 102. hasValidAd looks only at the first ad of a response to decide whether the response
 * is usable.
 */
package com.bytedance.sdk.openadsdk.core.adload;

import android.os.Bundle;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.adload.callback.AdLoadCallbackHolder;
import com.bytedance.sdk.openadsdk.core.adload.callback.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.adload.callback.AdLoadTask;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardAdRequest;
import com.bytedance.sdk.openadsdk.core.config.AdConfig;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;
import com.bytedance.sdk.openadsdk.core.config.CachePolicy;
import com.bytedance.sdk.openadsdk.core.config.FrequencyConfig2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;

import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoLoader extends RewardAdLoader {

    public RewardVideoLoader(AdLoadListener listener) {
        super(listener);
    }

    @Override
    public AdLoadTask createLoadTask(final AdInfo3 ad, final AdData adData, final AdLoadCallbackHolder holder, Bundle extra) {
        // All three task callbacks share this request object, so the state set here and in
        // onCached is what the holder and listener receive.
        final RewardAdRequest videoRenderer = new RewardAdRequest(SdkContext.getContext(), ad, adData);
        // extra must be non-null; a missing flag key reads as false.
        final boolean isRewarded = extra.getBoolean(StringDecryptor.decryptString(new byte[]{}, 74), false);
        // A missing start time reads as 0, so the elapsed value later reported in onLoaded would
        // then be the raw current time in milliseconds.
        final long startTime = extra.getLong(NativeDecoder.decodeString(new byte[]{}, 148));

        videoRenderer.setCacheOnly(isRewarded);
        // Flagged requests get type 101, all others 102.
        videoRenderer.setRequestType(isRewarded ? 101 : 102);

        // 未下发时间时使用默认值
        if (ad.getDownloadStartTime() <= 0) {
            // The fallback is 175 minutes from now, 10,500,000 ms; that product still fits in an
            // int before it is added to the long time.
            videoRenderer.setExpireTime(System.currentTimeMillis() + 175 * 60 * 1000);
        } else {
            // The ad's value is treated as seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms;
            // the 1000L literal makes the multiplication use long arithmetic.
            videoRenderer.setExpireTime(ad.getDownloadStartTime() * 1000L);
        }
        // Only flagged requests are marked preloaded, and only when the ad is not trackable, not
        // playable and has no frequency override.
        if (!AdMetricsHelper.canTrack(ad)
                && !AdUtils.isPlayableAd(ad)
                && !FrequencyConfig2.hasOverride(ad)
                && isRewarded
        ) {
            videoRenderer.markPreloaded();
        }

        return new AdLoadTask() {
            @Override
            public void onDispatch() {
                // Flagged loads report onCacheReady and others report onAdReady; a null listener
                // drops the notification.
                if (isRewarded) {
                    if (listener != null) {
                        listener.getCallback().onCacheReady(adData, ad);
                    }
                } else {
                    if (listener != null) {
                        listener.getCallback().onAdReady(adData, ad);
                    }
                }
            }

            @Override
            public void onCached() {
                AdEventReporter2.sendIntervalEvent(ad, AdUtils2.getAdTypeString(adData.getAdType()), startTime);
                // State 1 is set before the holder receives the request, so the holder sees it in
                // the cached state.
                videoRenderer.setState(1);

                if (holder != null) {
                    holder.onVideoCached(videoRenderer);
                }
            }

            @Override
            public void onLoaded() {
                if (listener != null) {
                    listener.getCallback().onAdLoaded(adData, ad, videoRenderer, isRewarded);
                }

                if (holder != null) {
                    holder.onAdLoaded(videoRenderer);
                }

                // The payload holds the flag, whether adData carries extra data, a reward type
                // derived from isEnabled(), the placeholder text, the need-check flag and the
                // milliseconds elapsed since startTime. A JSONException stops filling, but the
                // partial object is still reported.
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecryptor.decryptString(new byte[]{}, 79), isRewarded);
                    json.put(NativeDecoder.decodeString(new byte[]{}, 168), !TextUtils.isEmpty(adData.getExtra()));
                    json.put(NativeDecoder.decodeString(new byte[]{}, 67), com.bytedance.sdk.openadsdk.core.component.reward.video.RewardTypeHelper.getType(isEnabled()));
                    json.put(NativeDecoder.decodeString(new byte[]{}, 104), ad.getPlaceholderText());
                    json.put(StringDecryptor.decryptString(new byte[]{}, 25), ad.isNeedCheck());
                    json.put(StringDecryptor.decryptString(new byte[]{}, 105), System.currentTimeMillis() - startTime);
                } catch (JSONException ignored) {
                }
                EventReporter.getInstance()
                        .reportAdPayload(ad, StringDecryptor.decryptString(new byte[]{}, 1), json);

                // Passes this task itself to the inherited handler, after the listener and holder
                // have been notified.
                handleLoadedAd(this, ad, adData);
            }
        };
    }

    @Override
    public boolean isEnabled() {
        // Always false here; the value feeds RewardTypeHelper.getType in onLoaded and
        // AdConfig.isAllowed in hasValidAd.
        return false;
    }

    @Override
    public boolean hasValidAd(final AdResponse response, final AdData requestInfo) {
        if (response == null) return false;
        final List<AdInfo3> adList = response.getAds();
        if (adList == null || adList.isEmpty()) return false;

        // Only the first ad decides validity; any later ads are ignored.
        AdInfo3 ad = adList.get(0);

        if (CachePolicy.checkMode(ad)) {
            // When the cache policy applies, the ad is valid unless its ping mode is exactly 1,
            // and the allow and priority checks below are skipped.
            return ad.getPingInfo().getMode() != 1;
        }

        // Otherwise the ad must be allowed by AdConfig and have a nonzero priority.
        return AdConfig.isAllowed(isEnabled(), ad, false) && AdConfig.getPriority(ad) != 0;
    }
}
