/*
 * Holds a parsed policy response: a version plus entry objects keyed by buildKey(adId, adType).
 * AdLoadTracker looks up its ad's entry with the same key, built from the unique key and
 * placeholder tag, and treats an in-range version as a failure.
 */
package com.bytedance.sdk.openadsdk.core.rewardcheck;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告策略层模型。
 */
public class AdPolicyConfig {

    /**
     * isVersionInRange uses exclusive bounds, so it is true only for 20001 to 99999.
     */
    public int version;

    public Map<String, JSONObject> entries;

    public boolean isVersionInRange() {
        return version > 20000 && version < 100000;
    }

    /**
     * Returns null only for null input. A missing array gives an empty map and a missing version
     * gives 0; items whose key is null are skipped, and a later item with the same key replaces an
     * earlier one.
     */
    public static AdPolicyConfig parse(JSONObject obj) {
        if (obj == null) return null;
        int v = obj.optInt(NativeDecoder.decodeString(new byte[]{}, 104));
        JSONArray arr = obj.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 9));
        Map<String, JSONObject> map = new HashMap<>();
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.optJSONObject(i);
                if (item == null) continue;
                String adId = item.optString(NativeDecoder.decodeString(new byte[]{}, 221), "");
                String adType = item.optString(StringDecryptor.decryptString(new byte[]{}, 37), "");
                if (TextUtils.isEmpty(buildKey(adId, adType))) continue;
                map.put(buildKey(adId, adType), item);
            }
        }
        AdPolicyConfig rsp = new AdPolicyConfig();
        rsp.entries = map;
        rsp.version = v;
        return rsp;
    }

    /**
     * The type comes first, then a separator, then the id. The result is null when either part is
     * empty.
     */
    public static String buildKey(String adId, String adType) {
        if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(adType)) return null;
        return adType + StringDecryptor.decryptString(new byte[]{}, 238) + adId;
    }
}
