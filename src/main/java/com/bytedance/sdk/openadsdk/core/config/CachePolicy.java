/*
 * Holds four settings parsed from JSON (a mode, a timestamp, a retry count and an enabled flag),
 * writes them back into a caller's JSON object, and offers static checks over AdInfo3 ads.
 * isEligible chains the SDK's per-style switch, checkMode and the show counter, and checkMode
 * reads the CachePolicy attached to an ad through getPingInfo.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.frequency.ShowCounter;

import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class CachePolicy {

    private int mode;
    private long timestamp;
    private int retryCount;
    private boolean enabled;

    public int getMode() {
        return mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void fillJson(JSONObject jsonObject) {
        // All four puts share one try, so if one throws, the keys after it are skipped with no
        // log.
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 80), mode);
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 49), timestamp);
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 44), retryCount);
            jsonObject.put(NativeDecoder.decodeString(new byte[] {}, 75), enabled);
        } catch (JSONException ignored) {
        }
    }

    public static CachePolicy parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        CachePolicy policy = new CachePolicy();
        // Missing keys fall back to 0 or false, so a policy parsed from an object without the mode
        // key has mode 0 and fails checkMode.
        policy.mode = jsonObject.optInt(NativeDecoder.decodeString(new byte[] {}, 55), 0);
        policy.timestamp = jsonObject.optLong(StringDecryptor.decryptString(new byte[] {}, 85), 0);
        policy.retryCount = jsonObject.optInt(NativeDecoder.decodeString(new byte[] {}, 250), 0);
        policy.enabled = jsonObject.optBoolean(StringDecryptor.decryptString(new byte[] {}, 108), false);
        return policy;
    }

    // 全部等于100或全部不等于100时返回true
    public static boolean isMixed(List<AdInfo3> ads) {
        // The two flags record whether any ad equals exactly 100 and whether any ad differs from
        // it; an empty list leaves both false and returns true, while a list holding 100 and 80
        // sets both and returns false.
        boolean hundred = false;
        boolean lessThanHundred = false;
        for (AdInfo3 ad : ads) {
            if (ad.getReportExtras() == 100f) {
                hundred = true;
            } else {
                lessThanHundred = true;
            }
        }

        return !hundred || !lessThanHundred;
    }

    public static boolean isEligible(AdInfo3 adInfo3) {
        // The checks stop at the first failure, in this order: the ad's style is switched off, its
        // mode is not 1, or the show limit for the same style key is reached.
        if (!SdkContext.getInstance().isEnabled(String.valueOf(AdUtils2.getAdStyle(adInfo3)))) {
            return false;
        }

        if (!checkMode(adInfo3)) {
            return false;
        }

        return !ShowCounter.isLimitReached(String.valueOf(AdUtils2.getAdStyle(adInfo3)));
    }

    public static boolean checkMode(AdInfo3 adInfo3) {
        if (adInfo3 == null) {
            return false;
        }

        CachePolicy mCachePolicy = adInfo3.getPingInfo();
        if (mCachePolicy == null) {
            return false;
        }

        return mCachePolicy.getMode() == 1;
    }
    private org.json.JSONObject data;
    public org.json.JSONObject getData() {
        return data;
    }
}
