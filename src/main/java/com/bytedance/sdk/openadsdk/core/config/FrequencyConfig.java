/*
 * Parses one ad's display-frequency settings from a nested JSON object and answers, through static
 * helpers taking an AdInfo3, whether and how that display may appear. Each helper gets the config
 * from the ad and falls back to a fixed default when the ad or its config is null. canShow and
 * reportShow share the same gates: not nf, page number not 2, enabled, and today's count under the
 * SDK's daily limit. canShow also needs valid material, while reportShow sends an extra event when
 * material is missing. The daily count is kept in a key-value store together with the weekday it
 * belongs to.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.Oo.o.Oo.NativeDecoder;

import java.util.Calendar;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告展示频率配置
 */
public class FrequencyConfig {
    // 是否可选
    private boolean optional;
    /**
     * True only when the settings object was present in the parsed JSON; toJson writes nothing
     * while this is false.
     */
    private boolean enabled;
    /**
     * Raw parsed value; getMaxCount narrows it to the range 1 to 5.
     */
    private int maxCount;
    // 类型／形式
    private int type;
    // 展示文本内容
    private String text;
    private String link;
    private int style;

    /**
     * A null JSON or a missing settings object leaves every field at its Java default, with
     * enabled false. Otherwise missing keys take defaults: optional false, maxCount 5, type 2,
     * style 0.
     */
    public FrequencyConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject settings = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 93));
        if (settings != null) {
            enabled = true;
            optional = settings.optBoolean(StringDecryptor.decryptString(new byte[]{}, 121), false);
            maxCount = settings.optInt(StringDecryptor.decryptString(new byte[]{}, 45), 5);
            type = settings.optInt(NativeDecoder.decodeString(new byte[]{}, 110), 2);
            text = settings.optString(StringDecryptor.decryptString(new byte[]{}, 165), NativeDecoder.decodeString(new byte[]{}, 124));
            style = settings.optInt(StringDecryptor.decryptString(new byte[]{}, 115), 0);
            // The link key and its default depend on style, so style must be parsed before this.
            if (style == 1) {
                link = settings.optString(StringDecryptor.decryptString(new byte[]{}, 64), StringDecryptor.decryptString(new byte[]{}, 158));
            } else {
                link = settings.optString(StringDecryptor.decryptString(new byte[]{}, 185), StringDecryptor.decryptString(new byte[]{}, 83));
            }
        }
    }

    /**
     * A null ad gives null, which every public helper treats as having no config.
     */
    private static FrequencyConfig fromAdInfo(AdInfo3 adinfo) {
        if (adinfo == null) {
            return null;
        }
        return adinfo.getFrequencyConfig();
    }

    /**
     * 样式
     */
    public static int getStyle(AdInfo3 ad) {
        FrequencyConfig config = fromAdInfo(ad);
        if (config == null) {
            return 0;
        }
        return config.style;
    }

    /**
     * 是否可选
     */
    public static boolean isOptional(AdInfo3 ad) {
        // With no config the display counts as optional.
        FrequencyConfig config = fromAdInfo(ad);
        if (config == null) {
            return true;
        }
        return config.optional;
    }

    /**
     * 展示文本
     */
    public static String getText(AdInfo3 ad) {
        FrequencyConfig config = fromAdInfo(ad);
        if (config == null) {
            return StringDecryptor.decryptString(new byte[]{}, 139);
        }
        if (TextUtils.isEmpty(config.text)) {
            return NativeDecoder.decodeString(new byte[]{}, 56);
        }
        return config.text;
    }

    /**
     * 跳转链接
     */
    public static String getLink(AdInfo3 ad) {
        // getStyle fetches the same config again. Style 1 and all other styles each have their own
        // fallback link when the configured one is empty.
        FrequencyConfig config = fromAdInfo(ad);
        if (config == null) {
            return StringDecryptor.decryptString(new byte[]{}, 165);
        }
        if (getStyle(ad) == 1) {
            if (TextUtils.isEmpty(config.link)) {
                return StringDecryptor.decryptString(new byte[]{}, 161);
            }
            return config.link;
        } else {
            if (TextUtils.isEmpty(config.link)) {
                return StringDecryptor.decryptString(new byte[]{}, 212);
            }
            return config.link;
        }
    }

    /**
     * 满足展示条件时上报事件
     */
    public static void reportShow(AdInfo3 ad) {
        // Applies the same gates as canShow except the material check. When all pass, the first
        // event is always sent, and the second only if hasValidMaterial fails.
        FrequencyConfig config = fromAdInfo(ad);
        if (config == null) {
            return;
        }
        if (ad.isNf()) {
            return;
        }
        if (ad.getPageNum() == 2) {
            return;
        }
        if (!config.enabled) {
            return;
        }
        // For example, with a daily limit of 3 and 3 shows already counted today, nothing is sent.
        if (getTodayCount() >= SdkContext.getConfig().getDailyShowLimit()) {
            return;
        }
        AdEventReporter2.sendSimpleEvent(ad, NativeDecoder.decodeString(new byte[]{}, 245), NativeDecoder.decodeString(new byte[]{}, 73));
        if (!hasValidMaterial(ad)) {
            //无广告素材
            AdEventReporter2.sendSimpleEvent(ad, StringDecryptor.decryptString(new byte[]{}, 144), NativeDecoder.decodeString(new byte[]{}, 13));
        }
    }

    public static boolean isEnabled(AdInfo3 ad) {
        FrequencyConfig config = fromAdInfo(ad);
        return config != null && config.enabled;
    }

    /**
     * With no config this counts as type one, while parsed configs default to type 2.
     */
    public static boolean isTypeOne(AdInfo3 ad) {
        FrequencyConfig config = fromAdInfo(ad);
        if (config == null) {
            return true;
        }
        return config.type == 1;
    }

    /**
     * 是否存在有效素材
     */
    public static boolean hasValidMaterial(AdInfo3 ad) {
        // Needs a valid primary card and a non-empty item list whose first item is available;
        // later items are not checked.
        if (ad == null) {
            return false;
        }
        if (ad.getPrimaryCard() == null ||
                ad.getPrimaryCard().isValid() == false ||
                ad.getAdItems() == null ||
                ad.getAdItems().isEmpty() ||
                ad.getAdItems().get(0).isAvailable() == false) {
            return false;
        }
        if (TextUtils.isEmpty(ad.getMaterialName())) {
            return false;
        }
        // An app category or a non-empty interaction value is enough; only when both are missing
        // does the check fail.
        if (TextUtils.isEmpty(ad.getAppCategory()) &&
                (ad.getInteractionInfo() == null || TextUtils.isEmpty(ad.getInteractionInfo().getValue()))) {
            return false;
        }
        return true;
    }

    public static int getMaxCount(AdInfo3 ad) {
        FrequencyConfig config = fromAdInfo(ad);
        if (config == null) {
            return 5;
        }
        // Values outside 1 to 5 fall back to 5: for example 3 returns 3, while 0 or 8 return 5.
        if (config.maxCount > 0 && config.maxCount <= 5) {
            return config.maxCount;
        }
        return 5;
    }

    /**
     * A JSONException is logged and swallowed. The settings object is attached to json only after
     * all its own puts succeed, so a failure leaves json unchanged.
     */
    public void toJson(JSONObject json) {
        try {
            if (enabled) {
                JSONObject settings = new JSONObject();
                settings.put(NativeDecoder.decodeString(new byte[]{}, 60), optional);
                settings.put(StringDecryptor.decryptString(new byte[]{}, 66), maxCount);
                settings.put(StringDecryptor.decryptString(new byte[]{}, 236), type);
                settings.put(StringDecryptor.decryptString(new byte[]{}, 154), text);
                settings.put(StringDecryptor.decryptString(new byte[]{}, 211), link);
                settings.put(StringDecryptor.decryptString(new byte[]{}, 165), style);
                json.put(StringDecryptor.decryptString(new byte[]{}, 85), settings);
            }
        } catch (JSONException e) {
            Logger2.logError(e);
        }
    }

    /**
     * The stored day is a Calendar weekday (1 to 7), and the count only counts when it matches
     * today's. For example, stored day 3 with count 2 gives 2 on a Tuesday and 0 on a Wednesday.
     */
    public static int getTodayCount() {
        //当前星期
        int dayofWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        KeyValueStore cachedSpLocal = CacheFactory.getStore(null);
        int pDay = cachedSpLocal.getInt(StringDecryptor.decryptString(new byte[]{}, 143), -1);
        int pCount = cachedSpLocal.getInt(NativeDecoder.decodeString(new byte[]{}, 57), 0);
        int count = 0;
        if (pDay == dayofWeek) {
            count = pCount;
        }
        return count;
    }

    /**
     * Returns true only when every gate below passes.
     */
    public static boolean canShow(AdInfo3 ad) {
        FrequencyConfig config = fromAdInfo(ad);
        if (config == null) {
            return false;
        }
        if (ad.isNf()) {
            return false;
        }
        if (ad.getPageNum() == 2) {
            return false;
        }
        if (!config.enabled) {
            return false;
        }
        if (getTodayCount() >= SdkContext.getConfig().getDailyShowLimit()) {
            return false;
        }
        if (!hasValidMaterial(ad)) {
            return false;
        }
        // enabled was already checked above, so this always returns true.
        return config.enabled;
    }

    /**
     * 每天计数
     */
    public static void incrementDailyCount() {
        //当前星期
        int dayofWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        KeyValueStore cachedSpLocal = CacheFactory.getStore(null);
        int pDay = cachedSpLocal.getInt(StringDecryptor.decryptString(new byte[]{}, 118), -1);
        int pCount = cachedSpLocal.getInt(NativeDecoder.decodeString(new byte[]{}, 144), 0);
        int count = 0;
        // If the stored weekday is today's, the stored count carries on, so 2 becomes 3; any other
        // stored weekday restarts the count at 1.
        if (pDay == dayofWeek) {
            count = pCount;
        }
        count++;
        // Today's weekday is written with the count, so later reads on the same weekday pick this
        // count up.
        cachedSpLocal.putInt(StringDecryptor.decryptString(new byte[]{}, 18), dayofWeek);
        cachedSpLocal.putInt(NativeDecoder.decodeString(new byte[]{}, 188), count);
    }
}
