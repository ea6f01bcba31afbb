/*
 * Loads reward video ads for a slot, either from a server response passed to onLoadSuccess or from
 * a background request started by prefetchAd. The first ad in a response is checked against a
 * cached ad for the same slot, and then either becomes a load task, is handed to the listener as
 * prefetched, or ends as an error event. A task from createLoadTask keeps the cache-only flag and
 * request start time. Its onLoaded runs handleLoadedAd, which preloads the image and templates,
 * then the video, and then calls back onCached. isEnabled returns true in this class, so every
 * branch it controls takes the type-7 reward path.
 */
package com.bytedance.sdk.openadsdk.core.adload;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.callback.VideoLoadCallback;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.core.AdDataProvider;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.ErrorMessages;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.adload.ConfigEntry;
import com.bytedance.sdk.openadsdk.core.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.core.adload.callback.AdLoadCallbackHolder;
import com.bytedance.sdk.openadsdk.core.adload.callback.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.adload.callback.AdLoadTask;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.component.reward.RewardAdRequest;
import com.bytedance.sdk.openadsdk.core.component.reward.video.RewardTypeHelper;
import com.bytedance.sdk.openadsdk.core.component.reward.videocache.RewardCacheManager;
import com.bytedance.sdk.openadsdk.core.component.reward.videocache.RewardVideoPreloader;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.imageload.ImageRequest;
import com.bytedance.sdk.openadsdk.core.log.LoadTypeConverter;
import com.bytedance.sdk.openadsdk.core.config.AdConfig;
import com.bytedance.sdk.openadsdk.core.config.RewardTemplateItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdResponse;
import com.bytedance.sdk.openadsdk.core.config.AdStyleConfig;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.core.config.AdTemplateInfo;
import com.bytedance.sdk.openadsdk.core.config.AdVideoInfo;
import com.bytedance.sdk.openadsdk.core.config.CachePolicy;
import com.bytedance.sdk.openadsdk.core.config.ConfigBundle;
import com.bytedance.sdk.openadsdk.core.config.EventLog;
import com.bytedance.sdk.openadsdk.core.config.EventRecord;
import com.bytedance.sdk.openadsdk.core.config.FrequencyConfig2;
import com.bytedance.sdk.openadsdk.core.model.ImageInfo;
import com.bytedance.sdk.openadsdk.core.config.TemplateConfig2;
import com.bytedance.sdk.openadsdk.core.nativeexpress.TemplateLoadListener;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoLoader;
import com.bytedance.sdk.openadsdk.v.ImageLoader;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.util.AdVideoChecker;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdLoader implements AdLoadCallback {

    /**
     * Public and may be null; every use checks it for null before calling getCallback, so a loader
     * built with null simply skips listener notifications.
     */
    public AdLoadListener listener;


    public RewardAdLoader(AdLoadListener adLoadListener) {
        listener = adLoadListener;
    }

    @Override
    public boolean loadAd(final AdData data, final AdInfo3 filteredAdInfo3) {
        if (!ConfigEntry.isValid(data, filteredAdInfo3, isEnabled())) {
            return false;
        }
        reportLoadResult(data, filteredAdInfo3, isEnabled());
        return true;
    }

    @Override
    public AdLoadTask createLoadTask(final AdInfo3 adInfo3, final AdData data, final AdLoadCallbackHolder holder, final Bundle bundle) {
        final RewardAdRequest model = new RewardAdRequest(SdkContext.getContext(), adInfo3, data);
        // Missing keys read as false for the two flags and as 0 for the start time. A start time
        // of 0 disables the interval event in onCached.
        final boolean isCacheOnly = bundle.getBoolean(StringDecryptor.decrypt(new byte[]{}, 26), false);
        final boolean isDrawRequest = bundle.getBoolean(StringDecryptor.decrypt(new byte[]{}, 232), false);
        final long startRequestTimeMillis = bundle.getLong(NativeDecoder.decodeString(new byte[]{}, 196));
        model.setCacheOnly(isCacheOnly);
        // The request type encodes the mode: 101 for a cache-only load, 102 for a normal one.
        model.setRequestType(isCacheOnly ? 101 : 102);
        // With no positive download start time, expiry is now plus 10,500,000 ms (175 minutes).
        // Otherwise the value is read as seconds and scaled to milliseconds, so 5 becomes 5000.
        if (adInfo3.getDownloadStartTime() <= 0) {
            model.setExpireTime(System.currentTimeMillis() + 10500000L);
        } else {
            model.setExpireTime(adInfo3.getDownloadStartTime() * 1000L);
        }
        // The model is marked preloaded only for cache-only loads where none of the three checks
        // on the ad matches.
        if (!AdMetricsHelper.canTrack(adInfo3)
                && !AdUtils.isPlayableAd(adInfo3)
                && !FrequencyConfig2.hasOverride(adInfo3)
                && isCacheOnly) {
            model.markPreloaded();
        }
        return new AdLoadTask() {
            // Per-task flag set atomically, so onDispatch forwards at most once even if it is
            // called from several threads.
            private final AtomicBoolean callbackFired = new AtomicBoolean(false);

            @Override
            public void onLoaded() {
                // The listener hears about the load before the holder. After the payload event,
                // handleLoadedAd starts the preload work that later calls onCached on this same
                // task.
                if (listener != null) {
                    listener.getCallback().onAdLoaded(data, adInfo3, model, isCacheOnly);
                }
                if (holder != null) {
                    holder.onAdLoaded(model);
                }
                // JSON errors are swallowed, so the payload event is still sent with whatever
                // fields were put before the failure.
                JSONObject json = new JSONObject();
                try {
                    json.put(NativeDecoder.decodeString(new byte[]{}, 51), isDrawRequest);
                    json.put(NativeDecoder.decodeString(new byte[]{}, 177), isCacheOnly);
                    json.put(NativeDecoder.decodeString(new byte[]{}, 147), !TextUtils.isEmpty(data.getExtra()));
                    json.put(NativeDecoder.decodeString(new byte[]{}, 135), RewardTypeHelper.getType(isEnabled()));
                    json.put(NativeDecoder.decodeString(new byte[]{}, 186), adInfo3.getPlaceholderText());
                    json.put(NativeDecoder.decodeString(new byte[]{}, 77), adInfo3.isNeedCheck());
                    json.put(StringDecryptor.decrypt(new byte[]{}, 190), System.currentTimeMillis() - startRequestTimeMillis);
                } catch (JSONException ignored) {
                }
                EventReporter.getInstance().reportAdPayload(adInfo3, StringDecryptor.decrypt(new byte[]{}, 120), json);
                RewardAdLoader.this.handleLoadedAd(this, adInfo3, data);
            }

            @Override
            public void onCached() {
                // The interval event needs a real start time, so it is skipped when the bundle
                // carried none.
                if (startRequestTimeMillis != 0) {
                    AdEventReporter2.sendIntervalEvent(adInfo3, AdUtils2.getAdTypeString(data.getAdType()), startRequestTimeMillis);
                }
                // The state is set to 1 before the holder is told, so the holder sees the cached
                // state in onVideoCached.
                model.setState(1);
                if (holder != null) {
                    holder.onVideoCached(model);
                }
            }


            @Override
            public void onDispatch() {
                // Only the first call is forwarded
                if (callbackFired.compareAndSet(false, true)) {
                    // Cache-only tasks report onCacheReady; all others report onAdReady.
                    if (isCacheOnly) {
                        if (listener != null) {
                            listener.getCallback().onCacheReady(data, adInfo3);
                        }
                    } else {
                        if (listener != null) {
                            listener.getCallback().onAdReady(data, adInfo3);
                        }
                    }
                }
            }
        };
    }

    //数据加载失败
    @Override
    public void notifyLoadError(AdData data, int errorCode, String errorMsg, EventLog log) {
        // A null data argument is ignored, and no event is reported.
        if (data != null)
            notifyError(data.getSlotId(), errorCode, errorMsg, log);
    }

    //数据加载成功
    @Override
    public AdLoadTask onLoadSuccess(AdResponse adResponse, EventLog log, EventRecord event, AdData data, AdLoadCallbackHolder holder) {
        // A null or empty ad list ends in error -3 and returns null. Only the first ad of the list
        // is loaded; the rest are attached to it as extra ads.
        if (adResponse.getAds() != null && !adResponse.getAds().isEmpty()) {
            // A missing event or extras bundle leaves both flags false and the start time 0.
            Bundle eventBundle = event == null ? null : event.extras;
            boolean isDrawRequest = eventBundle != null
                    && eventBundle.getBoolean(NativeDecoder.decodeString(new byte[]{}, 82), false);
            boolean isPrefetchPrimary = eventBundle != null
                    && eventBundle.getBoolean(StringDecryptor.decrypt(new byte[]{}, 5), false);

            long startRequestTimeMillis = eventBundle == null ? 0L :
                    eventBundle.getLong(NativeDecoder.decodeString(new byte[]{}, 138), 0L);
            int size = adResponse.getAds().size();
            final AdInfo3 filteredAdInfo3 = adResponse.getAds().get(0);
            // When tryUseCache returns true, the fresh response is dropped and no task is created.
            if (tryUseCache(data.getSlotId(), filteredAdInfo3))
                return null;
            // The response goes on only when the first ad is a valid video and hasValidAd returns
            // false. Every other case ends in error -4.
            if (filteredAdInfo3.isVideoAdValid() && !hasValidAd(adResponse, data)) {
                stashExtraAds(adResponse);
                // Draw requests stop at notifying the listener and reporting a payload, and create
                // no task. Other requests get a task built by createLoadTask.
                if (isDrawRequest) {
                    if (listener != null) {
                        listener.getCallback().onPrefetched(data, filteredAdInfo3);
                    }
                    JSONObject json = new JSONObject();
                    try {
                        json.put(NativeDecoder.decodeString(new byte[]{}, 173), RewardTypeHelper.getType(isEnabled()));
                        json.put(NativeDecoder.decodeString(new byte[]{}, 132), filteredAdInfo3.getPlaceholderText());
                        json.put(NativeDecoder.decodeString(new byte[]{}, 12), filteredAdInfo3.isNeedCheck());
                    } catch (Exception ignored) {
                    }
                    EventReporter.getInstance().reportAdPayload(filteredAdInfo3, NativeDecoder.decodeString(new byte[]{}, 16), json);
                    return null;
                } else {
                    // A new bundle passes the start time and the prefetch flag, plus one flag
                    // forced to false, to createLoadTask.
                    Bundle bundleData = new Bundle();
                    bundleData.putLong(NativeDecoder.decodeString(new byte[]{}, 138), startRequestTimeMillis);
                    bundleData.putBoolean(NativeDecoder.decodeString(new byte[]{}, 251), isPrefetchPrimary);
                    bundleData.putBoolean(StringDecryptor.decrypt(new byte[]{}, 255), false);
                    return this.createLoadTask(filteredAdInfo3, data, holder, bundleData);
                }
            } else {
                // The holder hears of the error before the event is reported through notifyError.
                if (holder != null) {
                    holder.onError(-4, ErrorMessages.getMessage(-4));
                }
                notifyError(data.getSlotId(), -4, ErrorMessages.getMessage(-4), log);
                return null;
            }
        } else {
            if (holder != null) {
                holder.onError(-3, ErrorMessages.getMessage(-3));
            }
            notifyError(data.getSlotId(), -3, ErrorMessages.getMessage(-3), log);
        }
        return null;
    }

    /**
     * The caller's EventLog must be non-null; it is changed in place with the code, message and an
     * extra object holding the reward type, a settings value and the slot id. JSON failures are
     * ignored, so the event is still reported.
     */
    private void notifyError(String adId, int errorCode, String errorMsg, EventLog log) {
        log.setCode(errorCode);
        log.setMessage(errorMsg);
        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecryptor.decrypt(new byte[]{}, 97), RewardTypeHelper.getType(isEnabled()));
            extra.put(NativeDecoder.decodeString(new byte[]{}, 199), AdSdkManager.getSettings().getConfigValue());
            extra.put(NativeDecoder.decodeString(new byte[]{}, 130), adId);
        } catch (Exception ignore) {

        }
        log.setExtra(extra);
        EventLog.reportEvent(log);
    }

    // Returns true when the fresh response should not be handled further
    private boolean tryUseCache(String adId, AdInfo3 adInfo) {
        if (!SdkContext.getSlotManager().isSlotEnabled(adId))
            return false;
        if (adInfo == null)
            return false;
        // 7 selects the reward cache and 8 the other one. The value is also the cache type used to
        // evict an expired entry.
        int adSource = isEnabled() ? 7 : 8;
        AdInfo3 cacheAd = RewardCacheManager.getInstance().getValidAd(isEnabled(), adId);
        if (cacheAd == null)
            return false;
        long appExtra = cacheAd.getAppExtra();
        // The cached ad expires once its last show time plus its app-extra span has passed. For
        // example, a last show at 1000, a span of 500 and now at 1600 gives 1500 < 1600, so the
        // entry is removed and false is returned.
        if (cacheAd.getLastShowTime() + appExtra < System.currentTimeMillis()) {
            CacheManager.forType(adSource).remove(adId);
            return false;
        }

        // Despite the names, cachedUrl holds the fresh ad's action URL and incomingUrl holds the
        // cached ad's. True is returned only when the two differ and the fresh ad fails validation
        // with a result other than 200.
        String cachedUrl = adInfo.getActionUrl();
        String incomingUrl = cacheAd.getActionUrl();
        if (!TextUtils.equals(incomingUrl, cachedUrl) && AdParser.validate(adInfo, isEnabled() ? adSource : 8) != 200) {
            return true;
        }
        // The fresh ad's subtitle is parsed as JSON, and each key is copied into the cached ad's
        // parsed JSON, overwriting keys that match. The merged object is then stored back as a
        // string. A parse failure is logged, and the method still returns false.
        String strData = adInfo.getSubtitle();
        try {
            JSONObject jsonData = new JSONObject(strData);
            for (Iterator<String> it = jsonData.keys(); it.hasNext(); ) {
                String key = it.next();
                jsonData.get(key);
                cacheAd.getParsedJson().put(key, jsonData.get(key));
            }
            cacheAd.setParsedJson(cacheAd.getParsedJson().toString());
        } catch (Exception e) {
            Logger2.printStack(e);
        }
        return false;
    }

    /**
     * Does nothing for a null ad. The tag depends on the flag passed in.
     */
    public void reportLoadResult(final AdData mAdData, final AdInfo3 adInfo, boolean z) {
        if (adInfo == null) {
            return;
        }
        new ReportBuilder().setTimestamp(adInfo.getUniqueKey())
                .setTag(z ? StringDecryptor.decrypt(new byte[]{}, 98) : NativeDecoder.decodeString(new byte[]{}, 27))
                .setSlotName(adInfo.getSlotName())
                .setLabel(StringDecryptor.decrypt(new byte[]{}, 188))
                .send(new ReportCallback() {
                    @Override
                    public void onReport(JSONObject json) throws JSONException {
                        JSONObject extra = new JSONObject();
                        // The extra field is added only when a load type is set. Codes 1 and 3 are
                        // stored as themselves, and any other code is stored as -1 under a
                        // different key.
                        if (mAdData.getLoadType() != null) {
                            int type = LoadTypeConverter.toLoadTypeCode(mAdData.getLoadType());
                            switch (type) {
                                case 1:
                                    extra.put(NativeDecoder.decodeString(new byte[]{}, 192), 1);
                                    break;
                                case 3:
                                    extra.put(NativeDecoder.decodeString(new byte[]{}, 235), 3);
                                    break;
                                default:
                                    extra.put(NativeDecoder.decodeString(new byte[]{}, 151), -1);
                                    break;
                            }
                        }
                        // The extra object is stored in the report as a string, not a nested
                        // object.
                        extra.put(StringDecryptor.decrypt(new byte[]{}, 226), 2);
                        json.put(StringDecryptor.decrypt(new byte[]{}, 187), extra.toString());
                    }
                });
    }

    /**
     * Trackable ads get onCached right away. Playable ads also get it right away, and may get it
     * again from the video callback when the label and video checks pass. All other ads get
     * onCached only from checkVideoAndShow, so without a primary video they never get it.
     */
    public void handleLoadedAd(AdLoadTask task, AdInfo3 info, AdData data) {
        preloadAd(info, data);
        if (AdMetricsHelper.canTrack(info)) {
            AdMetricsHelper.reportAtsEvents(info);
            task.onCached();
        } else if (AdUtils.isPlayableAd(info)) {
            if (AdStyleConfig.hasLabel(info) && AdVideoChecker.isValid(info))
                checkVideoAndShow(data, info, task);
            task.onCached();
        } else {
            checkVideoAndShow(data, info, task);
        }
    }

    /**
     * Starts the image load. Then, if the ad uses the ugeno template and that template is not
     * ready, it preloads it. When isEnabled is true, it also preloads every item from both
     * template lists, using the item title as the id.
     */
    public void preloadAd(AdInfo3 info, AdData data) {
        data.getSlotId();
        reportCacheHit(data.getSlotId(), info);
        if (UgenoUtils.isUgenoAd(info)) {
            if (UgenoUtils.isTemplateReady(info) == false) {
                AdTemplateInfo ugenoTmpl = TemplateConfig2.getTemplateInfo(info);
                if (ugenoTmpl != null) {
                    UgenoUtils.preloadTemplate(ugenoTmpl.getId(), ugenoTmpl.getUrl(), (TemplateLoadListener) null);
                }
            }
        }
        if (isEnabled()) {
            List<RewardTemplateItem> switchItems = AdSwitchConfig.getItems(info);
            for (RewardTemplateItem ugenoTmpl : switchItems) {
                TemplateInfo newInfo = new TemplateInfo();
                newInfo.setUrl(ugenoTmpl.getUrl());
                newInfo.setId(ugenoTmpl.getTitle());
                newInfo.setSource(ugenoTmpl.getUrl());
                UgenoUtils.preloadTemplate(ugenoTmpl.getTitle(), ugenoTmpl.getUrl(), (TemplateLoadListener) null);
            }
            List<RewardTemplateItem> templateItems = ConfigBundle.getTemplateItems(info);
            for (RewardTemplateItem ugenoTmpl : templateItems) {
                TemplateInfo newInfo = new TemplateInfo();
                newInfo.setUrl(ugenoTmpl.getUrl());
                newInfo.setId(ugenoTmpl.getTitle());
                newInfo.setSource(ugenoTmpl.getUrl());
                UgenoUtils.preloadTemplate(ugenoTmpl.getTitle(), ugenoTmpl.getUrl(), (TemplateLoadListener) null);
            }
        }
    }


    /**
     * Returns without calling onCached when the ad has no primary video.
     */
    private void checkVideoAndShow(AdData adData, final AdInfo3 filteredAdInfo3, final AdLoadTask task) {
        if (AdVideoInfo.getPrimaryVideo(filteredAdInfo3) == null) {
            return;
        }
        // API 23 and above go through VideoLoader with the ad and load data attached to the
        // request. Older devices use RewardVideoPreloader, which calls onCached whether or not the
        // preload succeeded.
        if (Build.VERSION.SDK_INT >= 23) {
            VideoRequest request = AdVideoInfo.buildVideoRequest(1, filteredAdInfo3);
            request.put(StringDecryptor.decrypt(new byte[]{}, 224), filteredAdInfo3);
            request.put(NativeDecoder.decodeString(new byte[]{}, 47), adData);
            VideoLoader.load(request, new VideoLoadCallback() {
                @Override
                public void onSuccess(VideoRequest videoModel, int errorCode) {
                    Logger2.log(NativeDecoder.decodeString(new byte[]{}, 57), StringDecryptor.decrypt(new byte[]{}, 209));
                    if (task != null) {
                        task.onCached();
                    }
                }

                @Override
                public void onFailure(VideoRequest videoModel, int errorCode, String errorMsg) {
                    Logger2.log(StringDecryptor.decrypt(new byte[]{}, 252), StringDecryptor.decrypt(new byte[]{}, 228));
                    // After a failure, onCached still fires if the primary video counts as
                    // complete; otherwise nothing is signalled.
                    if (!AdVideoInfo.isPrimaryComplete(filteredAdInfo3)) {
                        Logger2.log(NativeDecoder.decodeString(new byte[]{}, 49), NativeDecoder.decodeString(new byte[]{}, 38));
                        return;
                    }

                    if (task != null) {
                        task.onCached();
                    }
                }
            });
        } else {
            RewardVideoPreloader.preload(isEnabled(), filteredAdInfo3, new RewardVideoPreloader.Callback2<Object>() {
                @Override
                public void onResult(boolean success, Object object) {
                    if (task != null) {
                        task.onCached();
                    }
                }
            });

        }
    }

    /**
     * Loads the ad's image when it has a non-empty URL. Any throwable is swallowed, so an image
     * failure never interrupts the ad load.
     */
    private void reportCacheHit(String slotId, AdInfo3 adInfo) {
        try {
            ImageInfo image = adInfo.getImage();
            if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                ImageRequest request = new ImageRequest(true);
                request.setSlotId(slotId);
                // The ad type is fixed at 8 here and does not follow isEnabled.
                request.setAdType(8);
                request.setUniqueKey(adInfo.getUniqueKey());
                request.setSlotName(adInfo.getSlotName());
                request.setExtraInfo(AdUtils2.getExtraString(adInfo));
                ImageLoader.from(image).load(request);
            }
        } catch (Throwable ignored) {
        }
    }


    @Override
    public void prefetchAd(AdData data) {
        String slotId = data.getSlotId();
        if (!SdkContext.getSlotManager().isSlotEnabled(slotId))
            return;

        EventRecord event = new EventRecord();
        event.requestType = 2;
        boolean previouslyLoaded = SdkContext.getSlotManager().hasLoaded(slotId);
        if (previouslyLoaded || data.getScore() > 0) {
            event.loadMode = 2;
        }

        int adType = isEnabled() ? 7 : 8;

        SdkContext.getAdLoader().loadAd(data, event, adType, new AdDataProvider.LoadListener() {
            @Override
            public void onError(int errorCode, String errorMsg, EventLog log) {
                log.setCode(errorCode);
                log.setMessage(errorMsg);
                EventLog.reportEvent(log);
            }

            @Override
            public void onAdLoaded(AdResponse adResponse, EventLog str) {
                // Follows the same checks as onLoadSuccess, but has no holder. Success ends in
                // onPrefetched rather than in a load task.
                if (adResponse.getAds() == null || adResponse.getAds().isEmpty()) {
                    notifyError(data.getSlotId(), -3, ErrorMessages.getMessage(-3), str);
                    return;
                }

                List<AdInfo3> responseAds = adResponse.getAds();
                AdInfo3 adInfo3 = responseAds.get(0);
                if (tryUseCache(data.getSlotId(), adInfo3))
                    return;


                // The same rule as onLoadSuccess: reject with -4 unless the first ad is a valid
                // video and hasValidAd is false.
                if (!adInfo3.isVideoAdValid() || hasValidAd(adResponse, data)) {
                    notifyError(data.getSlotId(), -4, ErrorMessages.getMessage(-4), str);
                    return;
                }

                stashExtraAds(adResponse);

                if (listener != null) {
                    listener.getCallback().onPrefetched(data, adInfo3);
                }
                JSONObject payload = new JSONObject();
                try {
                    payload.put(NativeDecoder.decodeString(new byte[]{}, 39), RewardTypeHelper.getType(isEnabled()));
                    payload.put(StringDecryptor.decrypt(new byte[]{}, 39), adInfo3.getPlaceholderText());
                    payload.put(NativeDecoder.decodeString(new byte[]{}, 37), adInfo3.isNeedCheck());
                } catch (Exception ignored) {
                }
                EventReporter.getInstance().reportAdPayload(adInfo3, StringDecryptor.decrypt(new byte[]{}, 160), payload);
            }
        });

    }

    //存储多余广告
    private void stashExtraAds(AdResponse adResponse) {
        // Needs at least two ads. Each ad after the first has its ping info enabled in place and
        // is serialized. For example, three ads give a two-element array stored as a string on
        // ads[0].
        if (adResponse.getAds().size() <= 1) {
            return;
        }

        List<AdInfo3> substringsList = adResponse.getAds().subList(1, adResponse.getAds().size());
        JSONArray extraArray = new JSONArray();
        for (AdInfo3 adInfo3 : substringsList) {
            CachePolicy adPingInfo = adInfo3.getPingInfo();
            if (adPingInfo != null) {
                adPingInfo.setEnabled(true);
            }
            extraArray.put(adInfo3.toJson());
        }
        if (extraArray.length() > 0) {
            String extraAdsString = extraArray.toString();
            adResponse.getAds().get(0).setExtraAds(extraAdsString);
        }
    }

    /**
     * True only when the first ad is allowed by AdConfig and has a nonzero priority. A null or
     * empty response gives false. Callers treat true as a reason to reject the response.
     */
    public boolean hasValidAd(AdResponse adResponse, AdData adData) {
        if (adResponse != null) {
            List<AdInfo3> adInfos = adResponse.getAds();
            if (adInfos != null && !adInfos.isEmpty() && AdConfig.isAllowed(isEnabled(), adInfos.get(0), false)
                    && AdConfig.getPriority(adInfos.get(0)) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returning true fixes the reward variant: source 7, template preloading, and the enabled
     * reward type in every report.
     */
    public boolean isEnabled() {
        return true;
    }


}
