/*
 * Gives live-ad handlers a shared base. It accepts an ad by its id string and type code, and opens
 * the ad's playable link as an intent. It also pulls an id out of a deep link, merges JSON extras
 * into a payload and forwards video events with the subclass's report scene. Subclasses supply
 * getReportScene and may override the empty hooks.
 */
package com.bytedance.sdk.openadsdk.core.live.ad;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.KeyedConfig;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ParamParser;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;

import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public abstract class BaseLiveAdHandler implements AdEventListener {
    /**
     * Replaced only by setCallback with a non-null function; volatile so a callback set on one
     * thread is seen on others.
     */
    public volatile Function<SparseArray<Object>, Object> dataCallback = null;
    public JSONObject jsonData;
    public volatile String sessionKey;


    /**
     * Accepts an ad only when its getImageUrls string parses to a positive number and its error
     * code is a type isValidType allows.
     */
    public boolean canHandle(AdInfo3 adInfo) {
        if (adInfo == null) {
            return false;
        }
        return isValidType(adInfo.getImageUrls(), adInfo.getAdErrorCode());
    }

    /**
     * Returns 2 when LiveAdManager's state is not 1, 3 when SchemeChecker rejects the ad, 4 when
     * launching fails, and 0 otherwise; 0 also covers no storage permission, no playable info or
     * an empty URL, so it does not prove a link was opened.
     */
    public int tryOpenLink(AdInfo3 adInfo) {
        if (1 != LiveAdManager.getInstance().getState()) {
            return 2;
        }
        if (!com.bytedance.sdk.openadsdk.core.live.check.SchemeChecker.isValidAd(adInfo)) {
            return 3;
        }
        if (adInfo != null && AdUtils2.isStoragePermitted(SdkContext.getContext())) {
            AdConfigItem playableInfo = adInfo.getPlayableInfo();
            if (playableInfo != null) {
                String u = playableInfo.getFullUrl();
                if (!TextUtils.isEmpty(u)) {
                    Uri uri = Uri.parse(u);
                    Intent intent = new Intent(NativeDecoder.decodeString(new byte[]{}, 11));
                    intent.setData(uri);
                    if (!AdUtils2.launchIntent(SdkContext.getContext(), intent, true)) {
                        return 4;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Uses getImageUrls, falling back to the deep-link parameter when empty; any value that does
     * not parse, including null, gives 0. Example: "123" gives 123, "abc" gives 0.
     */
    public long getAdId(AdInfo3 adInfo) {
        if (adInfo == null) {
            return 0;
        }

        String adId = adInfo.getImageUrls();
        if (TextUtils.isEmpty(adId)) {
            adId = extractDeepLinkParam(adInfo.getPlayableInfo());
        }

        long _id = 0;

        try {
            _id = Long.parseLong(adId);
        } catch (Exception ignored) {
        }

        return _id;
    }

    @Override
    public void setCallback(Function<SparseArray<Object>, Object> function) {
        // A null function is ignored, keeping any earlier callback.
        if (function == null) {
            return;
        } else {
            dataCallback = function;
        }
    }

    /**
     * Example: "42" with type 5 is true, "42" with type 9 false, "0" false, and a non-numeric
     * string false because parseLong throws and the catch falls through.
     */
    @Override
    public boolean isValidType(String imageUrls, int type) {
        if (TextUtils.isEmpty(imageUrls)) {
            return false;
        }
        try {
            if (Long.parseLong(imageUrls) <= 0) {
                return false;
            }
            switch (type) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    return true;
                default:
                    return false;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Only URLs starting with one of two prefixes are parsed; otherwise, or if parsing yields no
     * map or no such key, the result is null.
     */
    public String extractDeepLinkParam(AdConfigItem playableInfo) {
        if (playableInfo != null) {
            String url = playableInfo.getFullUrl();
            if (!TextUtils.isEmpty(url) && (url.startsWith(NativeDecoder.decodeString(new byte[]{}, 90))
                    || url.startsWith(StringDecryptor.decryptString(new byte[]{}, 7)))) {
                Map<String, String> params = ParamParser.parseParams(url);
                if (params != null) {
                    return params.get(NativeDecoder.decodeString(new byte[]{}, 61));
                }
            }
        }
        return null;
    }

    /**
     * Reads a path name from map, fetches the value at that path from the ad, and copies each
     * top-level key of that JSON into json, overwriting equal keys: {"a":1} with {"a":2,"b":3}
     * gives {"a":2,"b":3}. A missing map, name or value returns json unchanged, as does a logged
     * and reported parse or cast failure.
     */
    public String mergeExtras(AdInfo3 adInfo, String json, Map map) {
        if (null == map) {
            return json;
        } else {
            try {
                final String key = (String) map.get(StringDecryptor.decryptString(new byte[]{}, 14));
                if (TextUtils.isEmpty(key)) return json;
                final String value = KeyedConfig.getPath(adInfo, key);
                if (TextUtils.isEmpty(value)) return json;

                JSONObject originJson = new JSONObject(json);
                JSONObject valueJson = new JSONObject(value);

                Iterator iterator = valueJson.keys();
                while (iterator.hasNext()) {
                    String _k = (String) iterator.next();
                    originJson.putOpt(_k, valueJson.opt(_k));
                }

                return originJson.toString();
            } catch (Exception e) {
                Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 13), e);
                EventReporter.getInstance().reportError(NativeDecoder.decodeString(new byte[]{}, 200), e);
                return json;
            }
        }
    }

    public void reportEvent(AdInfo3 adInfo, String adId, int key, int total, int reason) {
        AdEventReporter2.sendVideoEvent(adInfo, adId, key, total, reason, getReportScene());
    }

    /**
     * Subclasses choose the scene flag that reportEvent passes to AdEventReporter2.
     */
    public abstract boolean getReportScene();

    /**
     * True for error code 7 or event type 103; adInfo must not be null.
     */
    public boolean isDirectAd(AdInfo3 adInfo, int eventType) {
        return adInfo.getAdErrorCode() == 7 || eventType == 103;
    }

    /**
     * 子类填充
     */
    @Override
    public void onAdShown(AdInfo3 adInfo) {
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public long getElapsed() {
        return -1;
    }

    @Override
    public void onEvent(String placement, AdInfo3 adInfo, long traceId) {

    }

    /**
     * 子类填充
     */
    public void onLandingUrl(String url) {
    }
}
