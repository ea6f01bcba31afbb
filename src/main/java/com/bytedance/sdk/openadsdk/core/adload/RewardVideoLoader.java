package com.bytedance.sdk.openadsdk.core.adload;

import android.os.Bundle;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.adload.callback.AdLoadCallbackHolder;
import com.bytedance.sdk.openadsdk.core.adload.callback.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.adload.callback.AdLoadTask;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardVideoAd;
import com.bytedance.sdk.openadsdk.core.config.AdConfig;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;
import com.bytedance.sdk.openadsdk.core.config.CachePolicy;
import com.bytedance.sdk.openadsdk.core.config.FrequencyConfig;
import com.bytedance.sdk.openadsdk.core.event.AdLoadEventReporter;
import com.bytedance.sdk.openadsdk.core.util.AdTypeUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.ads.model.request.AdData;

import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoLoader extends RewardAdLoader {

    public RewardVideoLoader(AdLoadListener listener) {
        super(listener);
    }

    @Override
    public AdLoadTask createRenderer(final AdInfo3 ad, final AdData adData, final AdLoadCallbackHolder holder, Bundle extra) {
        final RewardVideoAd videoRenderer = new RewardVideoAd(SdkContext.getContext(), ad, adData);
        final boolean isRewarded = extra.getBoolean(StringDecryptor.decryptString(new byte[]{}, 74), false);
        final long startTime = extra.getLong(NativeDecoder.decodeString(new byte[]{}, 148));

        videoRenderer.setRewarded(isRewarded);
        videoRenderer.setAdType(isRewarded ? 101 : 102);

        // 未下发时间时使用默认值
        if (ad.getDownloadStartTime() <= 0) {
            videoRenderer.setExpireTime(System.currentTimeMillis() + 175 * 60 * 1000);
        } else {
            videoRenderer.setExpireTime(ad.getDownloadStartTime() * 1000L);
        }
        if (!AdMetricsHelper.canTrack(ad)
                && !AdUtils.shouldSkipInit(ad)
                && !FrequencyConfig.hasOverride(ad)
                && isRewarded
        ) {
            videoRenderer.prepare();
        }

        return new AdLoadTask() {
            @Override
            public void onError() {
                if (isRewarded) {
                    if (listener != null) {
                        listener.getDispatcher().onRewardError(adData, ad);
                    }
                } else {
                    if (listener != null) {
                        listener.getDispatcher().onFullScreenError(adData, ad);
                    }
                }
            }

            @Override
            public void onSuccess() {
                AdLoadEventReporter.sendTypedTimeEvent(ad, AdTypeUtils.getTypeName(adData.getAdType()), startTime);
                videoRenderer.setLoadStatus(1);

                if (holder != null) {
                    holder.onLoaded(videoRenderer);
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.getDispatcher().onAdComplete(adData, ad, videoRenderer, isRewarded);
                }

                if (holder != null) {
                    holder.onCompleted(videoRenderer);
                }

                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecryptor.decryptString(new byte[]{}, 79), isRewarded);
                    json.put(NativeDecoder.decodeString(new byte[]{}, 168), !TextUtils.isEmpty(adData.getExtra()));
                    json.put(NativeDecoder.decodeString(new byte[]{}, 67), com.bytedance.sdk.openadsdk.core.component.reward.helper.RewardFlagHelper.toFlag(isEnabled()));
                    json.put(NativeDecoder.decodeString(new byte[]{}, 104), ad.getPlaceholderText());
                    json.put(StringDecryptor.decryptString(new byte[]{}, 25), ad.isNeedCheck());
                    json.put(StringDecryptor.decryptString(new byte[]{}, 105), System.currentTimeMillis() - startTime);
                } catch (JSONException ignored) {
                }
                EventReporter.getInstance()
                        .reportAdPayload(ad, StringDecryptor.decryptString(new byte[]{}, 1), json);

                checkVideoAndShow(this, ad, adData);
            }
        };
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean hasValidAd(final AdResponse response, final AdData requestInfo) {
        if (response == null) return false;
        final List<AdInfo3> adList = response.getAds();
        if (adList == null) return false;

        AdInfo3 ad = adList.get(0);

        if (CachePolicy.checkMode(ad)) {
            return ad.getCacheSetting().getMode() != 1;
        }

        return AdConfig.isAllowed(isEnabled(), ad, false) && AdConfig.getPriority(ad) != 0;
    }
}
