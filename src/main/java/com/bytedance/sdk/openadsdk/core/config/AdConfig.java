/*
 * Holds ad policy in two layers: per-ad values read once from a JSON object into final instance
 * fields, and one global set of switches, counters and closed integer ranges kept in static
 * fields. parseFrom fills the static fields from a nested JSON object, loadFrom restores them from
 * a KeyValueStore, and saveTo writes them back. The predicates and getters only read that shared
 * state, so until a loader runs, every switch reads as off, every counter as 0 and every range
 * check as false. Per-ad values are reached through an AdInfo3, whose getDislikeInfo supplies the
 * AdConfig, and each per-ad getter falls back to a default when either is missing.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.common.text.StringDecryptor;

import com.bytedance.sdk.component.storage.kv.KeyValueStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    // 默认 -1
    private final int priority;
    private final int weight;
    private final int rate;
    private final int showCount;
    private final int clickCount;
    private final String adType;

    /**
     * Each key is read with optInt/optString, so a missing or non-numeric entry yields the default
     * instead of throwing: priority becomes -1 and the four counters become 0, the same values the
     * static per-ad getters return when no config exists.
     */
    public AdConfig(JSONObject json) {
        this.priority = json.optInt(NativeDecoder.decodeString(new byte[] {}, 67), -1);
        this.weight = json.optInt(StringDecryptor.decryptString(new byte[] {}, 229), 0);
        this.rate = json.optInt(NativeDecoder.decodeString(new byte[] {}, 152), 0);
        this.showCount = json.optInt(StringDecryptor.decryptString(new byte[] {}, 105), 0);
        this.clickCount = json.optInt(NativeDecoder.decodeString(new byte[] {}, 130), 0);
        this.adType = json.optString(NativeDecoder.decodeString(new byte[] {}, 238),
                NativeDecoder.decodeString(new byte[] {}, 9));
    }

    // === 策略参数（静态配置）===
    // 开关，只取 0 或 1
    private static int splashSwitch;
    private static int interstitialSwitch;
    private static int rewardSwitch;
    private static int bannerSwitch;

    private static int dailyLimit;
    private static int cap;
    private static int maxPerDay;
    private static int firstCount;
    private static int fallbackCount;
    private static int frequencyA;
    private static int frequencyB;

    private static int maxRetry;
    private static int timeoutMs; // 毫秒
    private static int delayMs; // 毫秒

    // 闭区间列表，每项为 {下限, 上限}
    private static final ArrayList<int[]> rangeListA = new ArrayList<>();
    private static final ArrayList<int[]> rangeListB = new ArrayList<>();
    private static final ArrayList<int[]> rangeListC = new ArrayList<>();
    private static final ArrayList<int[]> rangeListD = new ArrayList<>();

    // === Getter 方法 ===
    public static boolean isSplashEnabled() {
        return splashSwitch == 1;
    }

    public static boolean isInterstitialEnabled() {
        return interstitialSwitch == 1;
    }

    public static boolean isRewardEnabled() {
        return rewardSwitch == 1;
    }

    public static boolean isBannerEnabled() {
        return bannerSwitch == 1;
    }

    public static int getDailyLimit() {
        return dailyLimit;
    }

    public static int getCap() {
        return cap;
    }

    public static int getMaxPerDay() {
        return maxPerDay;
    }

    /**
     * Chooses between two stored counts by flag: true gives firstCount (default 0 after parseFrom
     * or loadFrom), false gives fallbackCount (default 3).
     */
    public static int getFallbackOrFirstCount(boolean isAb) {
        return isAb ? firstCount : fallbackCount;
    }

    /**
     * frequencyA is used when isAb is true and frequencyB otherwise; isEligible multiplies the
     * chosen value by 1000 to turn it into an offset on the millisecond scale.
     */
    public static int getFrequency(boolean isAb) {
        return isAb ? frequencyA : frequencyB;
    }

    // === 广告配置属性读取 ===
    private static AdConfig getConfig(AdInfo3 adInfo3) {
        if (adInfo3 == null)
            return null;
        return adInfo3.getDislikeInfo();
    }

    /**
     * Priority defaults to -1, so an ad without config never passes the "priority > 0" test in the
     * allow checks below.
     */
    public static int getPriority(AdInfo3 adInfo3) {
        AdConfig cfg = getConfig(adInfo3);
        return cfg == null ? -1 : cfg.priority;
    }

    public static int getWeight(AdInfo3 adInfo3) {
        AdConfig cfg = getConfig(adInfo3);
        return cfg == null ? 0 : cfg.weight;
    }

    public static int getRate(AdInfo3 adInfo3) {
        AdConfig cfg = getConfig(adInfo3);
        return cfg == null ? 0 : cfg.rate;
    }

    public static int getShowCount(AdInfo3 adInfo3) {
        AdConfig cfg = getConfig(adInfo3);
        return cfg == null ? 0 : cfg.showCount;
    }

    public static int getClickCount(AdInfo3 adInfo3) {
        AdConfig cfg = getConfig(adInfo3);
        return cfg == null ? 0 : cfg.clickCount;
    }

    public static String getAdType(AdInfo3 adInfo3) {
        AdConfig cfg = getConfig(adInfo3);
        return cfg == null ? NativeDecoder.decodeString(new byte[] {}, 65) : cfg.adType;
    }

    // === 触发条件判断 ===
    // 判断广告是否可触发
    private static boolean isSplashAllowed(AdInfo3 adInfo3, boolean isSplash) {
        // The switch is consulted only when the flag is true; with a false flag the switch is
        // ignored and only the per-ad values decide.
        if (isSplash && splashSwitch != 1)
            return false;
        // Both conditions must hold, e.g. weight 1 with priority 2 passes, while weight 1 with the
        // default priority -1 or weight 2 with priority 5 does not.
        return getWeight(adInfo3) == 1 && getPriority(adInfo3) > 0;
    }

    private static boolean isInterstitialAllowed(AdInfo3 adInfo3, boolean isSplash) {
        if (isSplash && interstitialSwitch != 1)
            return false;
        return getWeight(adInfo3) == 1 && getPriority(adInfo3) > 0;
    }

    public static boolean isRewardAllowed(AdInfo3 adInfo3, boolean isSplash) {
        if (isSplash && rewardSwitch != 1)
            return false;
        // Same shape as the splash check, but the per-ad value tested against 1 is rate rather
        // than weight.
        return getRate(adInfo3) == 1 && getPriority(adInfo3) > 0;
    }

    public static boolean isBannerAllowed(AdInfo3 adInfo3, boolean isSplash) {
        if (isSplash && bannerSwitch != 1)
            return false;
        // Here the per-ad value that must equal 1 is clickCount.
        return getClickCount(adInfo3) == 1 && getPriority(adInfo3) > 0;
    }

    /**
     * True if any one path allows the ad; evaluation short-circuits from left to right. Note that
     * isAb, not isSplash, is passed as the switch-gating flag of the reward and banner checks.
     */
    public static boolean isAllowed(boolean isSplash, AdInfo3 adInfo3, boolean isAb) {
        return isAllowedBy(isSplash, adInfo3, isAb) ||
                isRewardAllowed(adInfo3, isAb) ||
                isBannerAllowed(adInfo3, isAb);
    }

    /**
     * Routes to the splash check when isSplash is true and to the interstitial check otherwise,
     * passing isAb through as the flag that gates on the static switch.
     */
    public static boolean isAllowedBy(boolean isSplash, AdInfo3 adInfo3, boolean isAb) {
        if (isSplash)
            return isSplashAllowed(adInfo3, isAb);
        return isInterstitialAllowed(adInfo3, isAb);
    }

    // nowCount 以秒计，展示次数配置以毫秒计
    public static boolean isEligible(int nowCount,AdInfo3 adInfo3, boolean isAb) {
        // Compares seconds against milliseconds by scaling nowCount by 1000 and lowering the
        // threshold by frequency seconds. Example: showCount 10000, frequency 3, nowCount 7 gives
        // 7000 >= 10000 - 3000, which is true. A showCount of 0 or less always fails. The product
        // is int arithmetic, so nowCount above 2147483 wraps.
        return getShowCount(adInfo3) > 0 &&
                (nowCount * 1000) >= getShowCount(adInfo3) - (getFrequency(isAb) * 1000);
    }

    /**
     * Same test without the frequency offset: with showCount 10000 and nowCount 7, 7000 >= 10000
     * is false, and nowCount 10 gives true.
     */
    public static boolean isEligibleNoOffset(int nowCount,AdInfo3 adInfo3) {
        return getShowCount(adInfo3) > 0 &&
                (nowCount * 1000) >= getShowCount(adInfo3);
    }

    /**
     * Bounds are inclusive: with the default {0, 500}, both 0 and 500 match and 501 does not. An
     * empty list, the state before any load, always gives false.
     */
    private static boolean isInRangeList(boolean isSplash, int nowCount) {
        if (isSplash) {
            for (int[] r : rangeListD) {
                if (nowCount >= r[0] && nowCount <= r[1]) {
                    return true;
                }
            }
        } else {
            for (int[] r : rangeListC) {
                if (nowCount >= r[0] && nowCount <= r[1]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Picks list B when isAb is true and list A otherwise, then uses the same inclusive bounds
     * test as the list C/D check.
     */
    private static boolean isInRange(boolean isAb, int nowCount) {
        if (isAb) {
            for (int[] r : rangeListB) {
                if (nowCount >= r[0] && nowCount <= r[1]) {
                    return true;
                }
            }
        } else {
            for (int[] r : rangeListA) {
                if (nowCount >= r[0] && nowCount <= r[1]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Selects which pair of lists to search: a true first flag uses A/B, a false one uses C/D, and
     * in both cases isAB then chooses between the two lists of that pair.
     */
    public static boolean checkRange(boolean isInRange, boolean isAB, int nowCount) {
        if (isInRange) {
            return isInRange(isAB, nowCount);
        } else {
            return isInRangeList(isAB, nowCount);
        }
    }

    public static int getMaxRetry() {
        return maxRetry;
    }

    public static int getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * Integer division truncates, so 2500 ms yields 2 and anything below 1000 yields 0.
     */
    public static int getDelaySeconds() {
        return delayMs / 1000;
    }

    // === 解析与持久化 ===
    // 从 JSON 解析策略配置
    public static void parseFrom(JSONObject json) {
        // Only a nested object under this key is read; if it is absent, the method returns at once
        // and every static value keeps its previous state.
        JSONObject cfg = json.optJSONObject(StringDecryptor.decryptString(new byte[] {}, 198));
        if (cfg == null)
            return;

        try {
            // Switches are clamped to 0 or 1 after reading: an out-of-range value such as 2 or -1
            // is forced to 1, so a bad value enables the feature rather than disabling it.
            splashSwitch = cfg.optInt(NativeDecoder.decodeString(new byte[] {}, 56), 1);
            if (splashSwitch < 0 || splashSwitch > 1)
                splashSwitch = 1;

            interstitialSwitch = cfg.optInt(NativeDecoder.decodeString(new byte[] {}, 148),
                    1);
            if (interstitialSwitch < 0 || interstitialSwitch > 1)
                interstitialSwitch = 1;

            // These counters take no range check, so any integer the JSON holds is stored as is,
            // including negatives.
            dailyLimit = cfg.optInt(StringDecryptor.decryptString(new byte[] {}, 254), 3);
            cap = cfg.optInt(NativeDecoder.decodeString(new byte[] {}, 142), 2);
            maxPerDay = cfg.optInt(NativeDecoder.decodeString(new byte[] {}, 19), 5);
            firstCount = cfg.optInt(NativeDecoder.decodeString(new byte[] {}, 165), 0);
            fallbackCount = cfg.optInt(StringDecryptor.decryptString(new byte[] {}, 192), 3);
            frequencyA = cfg.optInt(StringDecryptor.decryptString(new byte[] {}, 229), 3);
            frequencyB = cfg.optInt(NativeDecoder.decodeString(new byte[] {}, 21), 3);

            rewardSwitch = cfg.optInt(StringDecryptor.decryptString(new byte[] {}, 235),
                    1);
            if (rewardSwitch < 0 || rewardSwitch > 1)
                rewardSwitch = 1;

            maxRetry = cfg.optInt(StringDecryptor.decryptString(new byte[] {}, 247), 3);

            bannerSwitch = cfg.optInt(StringDecryptor.decryptString(new byte[] {},
                    121), 1);
            if (bannerSwitch < 0 || bannerSwitch > 1)
                bannerSwitch = 1;

            timeoutMs = cfg.optInt(NativeDecoder.decodeString(new byte[] {}, 250),
                    5000);
            delayMs = cfg.optInt(NativeDecoder.decodeString(new byte[] {}, 209), 0);

            JSONArray rangeA = cfg.optJSONArray(StringDecryptor.decryptString(new byte[] {},
                    127));
            // A non-empty array replaces the list, and only entries that are two-element arrays
            // are kept, with optInt turning a non-numeric bound into 0. An empty array that yields
            // no valid pairs leaves the list empty after the clear.
            if (rangeA != null && rangeA.length() > 0) {
                rangeListA.clear();
                for (int i = 0; i < rangeA.length(); i++) {
                    JSONArray arr = rangeA.optJSONArray(i);
                    if (arr != null && arr.length() == 2) {
                        rangeListA.add(new int[] { arr.optInt(0), arr.optInt(1) });
                    }
                }
            } else {
                // With the array missing or empty, the default {0, 500} is appended without
                // clearing, so each such call adds one more copy to whatever the list already
                // holds.
                rangeListA.add(new int[] { 0, 500 });
            }

            JSONArray rangeB = cfg.optJSONArray(NativeDecoder.decodeString(new byte[] {}, 4));
            if (rangeB != null && rangeB.length() > 0) {
                rangeListB.clear();
                for (int i = 0; i < rangeB.length(); i++) {
                    JSONArray arr = rangeB.optJSONArray(i);
                    if (arr != null && arr.length() == 2) {
                        rangeListB.add(new int[] { arr.optInt(0), arr.optInt(1) });
                    }
                }
            } else {
                rangeListB.add(new int[] { 0, 500 });
            }

            JSONArray rangeC = cfg.optJSONArray(StringDecryptor.decryptString(new byte[] {},
                    228));
            if (rangeC != null && rangeC.length() > 0) {
                rangeListC.clear();
                for (int i = 0; i < rangeC.length(); i++) {
                    JSONArray arr = rangeC.optJSONArray(i);
                    if (arr != null && arr.length() == 2) {
                        rangeListC.add(new int[] { arr.optInt(0), arr.optInt(1) });
                    }
                }
            } else {
                rangeListC.add(new int[] { 0, 500 });
            }

            JSONArray rangeD = cfg.optJSONArray(StringDecryptor.decryptString(new byte[] {},
                    162));
            if (rangeD != null && rangeD.length() > 0) {
                rangeListD.clear();
                for (int i = 0; i < rangeD.length(); i++) {
                    JSONArray arr = rangeD.optJSONArray(i);
                    if (arr != null && arr.length() == 2) {
                        rangeListD.add(new int[] { arr.optInt(0), arr.optInt(1) });
                    }
                }
            } else {
                rangeListD.add(new int[] { 0, 500 });
            }
        } catch (Exception ignored) {
        }
    }

    // 序列化为 JSON
    public void writeTo(JSONObject obj) {
        try {
            // Instance values are written under their own keys; a JSONException stops the
            // remaining puts, and the values already written stay in obj.
            obj.put(StringDecryptor.decryptString(new byte[] {}, 217), priority);
            obj.put(NativeDecoder.decodeString(new byte[] {}, 172), weight);
            obj.put(StringDecryptor.decryptString(new byte[] {}, 111), rate);
            obj.put(NativeDecoder.decodeString(new byte[] {}, 83), showCount);
            obj.put(StringDecryptor.decryptString(new byte[] {}, 111), clickCount);
            obj.put(StringDecryptor.decryptString(new byte[] {}, 4), adType);
        } catch (JSONException ignored) {
        }
    }

    // 从 KeyValueStore 恢复
    public static void loadFrom(KeyValueStore kv) {
        // Restored values are not clamped as in parseFrom, so a stored switch of 2 reads as
        // disabled, since the checks require exactly 1. Any exception ends the method, leaving
        // later fields with their previous values.
        try {
            splashSwitch = kv.getInt(StringDecryptor.decryptString(new byte[] {}, 154), 1);
            interstitialSwitch = kv.getInt(StringDecryptor.decryptString(new byte[] {}, 202),
                    1);
            dailyLimit = kv.getInt(StringDecryptor.decryptString(new byte[] {}, 40), 3);
            cap = kv.getInt(NativeDecoder.decodeString(new byte[] {}, 179), 2);
            maxPerDay = kv.getInt(StringDecryptor.decryptString(new byte[] {}, 221), 5);
            firstCount = kv.getInt(StringDecryptor.decryptString(new byte[] {}, 103), 0);
            fallbackCount = kv.getInt(StringDecryptor.decryptString(new byte[] {}, 34),
                    3);
            frequencyA = kv.getInt(StringDecryptor.decryptString(new byte[] {}, 57), 3);
            frequencyB = kv.getInt(StringDecryptor.decryptString(new byte[] {},
                    112), 3);

            rewardSwitch = kv.getInt(NativeDecoder.decodeString(new byte[] {}, 234),
                    1);
            maxRetry = kv.getInt(NativeDecoder.decodeString(new byte[] {}, 121), 3);
            bannerSwitch = kv.getInt(NativeDecoder.decodeString(new byte[] {}, 131),
                    1);
            timeoutMs = kv.getInt(NativeDecoder.decodeString(new byte[] {}, 25),
                    5000);
            delayMs = kv.getInt(StringDecryptor.decryptString(new byte[] {}, 156), 0);

            // A missing or empty set leaves the list unchanged. Otherwise the list is cleared and
            // each string is split into two bounds. Strings that do not split into exactly two
            // parts are skipped, but a non-numeric part throws NumberFormatException, which ends
            // the whole load with this list only partly rebuilt and later lists untouched.
            Set<String> setA = kv.getStringSet(NativeDecoder.decodeString(new byte[] {}, 19),
                    null);
            if (setA != null && !setA.isEmpty()) {
                rangeListA.clear();
                for (String s : setA) {
                    // The split argument is a regular expression, so the separator string is
                    // matched as a pattern, not as a literal.
                    String[] parts = s.split(StringDecryptor.decryptString(new byte[] {}, 46));
                    if (parts.length == 2) {
                        rangeListA.add(new int[] { Integer.parseInt(parts[0]),
                                Integer.parseInt(parts[1]) });
                    }
                }
            }

            Set<String> setB = kv.getStringSet(StringDecryptor.decryptString(new byte[]{},17), null);
            if (setB != null && !setB.isEmpty()) {
                rangeListB.clear();
                for (String s : setB) {
                    String[] parts = s.split(StringDecryptor.decryptString(new byte[]{},3));
                    if (parts.length == 2) {
                        rangeListB.add(new int[] { Integer.parseInt(parts[0]),
                                Integer.parseInt(parts[1]) });
                    }
                }
            }

            Set<String> setC = kv.getStringSet(NativeDecoder.decodeString(new byte[]{},72), null);
            if (setC != null && !setC.isEmpty()) {
                rangeListC.clear();
                for (String s : setC) {
                    String[] parts = s.split(StringDecryptor.decryptString(new byte[]{},224));
                    if (parts.length == 2) {
                        rangeListC.add(new int[] { Integer.parseInt(parts[0]),
                                Integer.parseInt(parts[1]) });
                    }
                }
            }

            Set<String> setD = kv.getStringSet(StringDecryptor.decryptString(new byte[]{},87), null);
            if (setD != null && !setD.isEmpty()) {
                rangeListD.clear();
                for (String s : setD) {
                    String[] parts = s.split(StringDecryptor.decryptString(new byte[]{},83));
                    if (parts.length == 2) {
                        rangeListD.add(new int[] { Integer.parseInt(parts[0]),
                                Integer.parseInt(parts[1]) });
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    // 序列化到 KeyValueStore
    public static void saveTo(KeyValueStore kv) {
        // Writes the current static state; all puts share one try block, so a failure stops every
        // later write.
        try {
            kv.putInt(StringDecryptor.decryptString(new byte[] {}, 38), splashSwitch);
            kv.putInt(NativeDecoder.decodeString(new byte[] {}, 111), interstitialSwitch);
            kv.putInt(NativeDecoder.decodeString(new byte[] {}, 122), dailyLimit);
            kv.putInt(StringDecryptor.decryptString(new byte[] {}, 115), cap);
            kv.putInt(StringDecryptor.decryptString(new byte[] {}, 235), maxPerDay);
            kv.putInt(NativeDecoder.decodeString(new byte[] {}, 222), firstCount);
            kv.putInt(StringDecryptor.decryptString(new byte[] {}, 126), fallbackCount);
            kv.putInt(NativeDecoder.decodeString(new byte[] {}, 132), frequencyA);
            kv.putInt(StringDecryptor.decryptString(new byte[] {}, 83), frequencyB);

            kv.putInt(StringDecryptor.decryptString(new byte[] {}, 29), rewardSwitch);
            kv.putInt(StringDecryptor.decryptString(new byte[] {}, 13), maxRetry);
            kv.putInt(StringDecryptor.decryptString(new byte[] {}, 189), bannerSwitch);
            kv.putInt(NativeDecoder.decodeString(new byte[] {}, 158), timeoutMs);
            kv.putInt(StringDecryptor.decryptString(new byte[] {}, 147), delayMs);

            // An empty list writes nothing, so a set stored earlier under this key stays and comes
            // back on the next loadFrom.
            if (!rangeListA.isEmpty()) {
                // A HashSet drops duplicate ranges, such as repeated default {0, 500} entries, and
                // keeps no order; since loadFrom reads the set back unordered, the ranges may come
                // back in a different order.
                Set<String> s = new HashSet<>();
                for (int[] r : rangeListA) {
                    if (r != null && r.length == 2) {
                        s.add(r[0] + NativeDecoder.decodeString(new byte[] {}, 145) + r[1]);
                    }
                }
                kv.putStringSet(StringDecryptor.decryptString(new byte[] {}, 201), s);
            }


            if (!rangeListB.isEmpty()) {
                Set<String> s = new HashSet<>();
                for (int[] r : rangeListB) {
                    if (r != null && r.length == 2) {
                        s.add(r[0] + StringDecryptor.decryptString(new byte[] {}, 254) + r[1]);
                    }
                }
                kv.putStringSet(NativeDecoder.decodeString(new byte[] {}, 92), s);
            }

            if (!rangeListC.isEmpty()) {
                Set<String> s = new HashSet<>();
                for (int[] r : rangeListC) {
                    if (r != null && r.length == 2) {
                        s.add(r[0] + StringDecryptor.decryptString(new byte[] {}, 193) + r[1]);
                    }
                }
                kv.putStringSet(NativeDecoder.decodeString(new byte[] {}, 121), s);
            }

            if (!rangeListD.isEmpty()) {
                Set<String> s = new HashSet<>();
                for (int[] r : rangeListD) {
                    if (r != null && r.length == 2) {
                        s.add(r[0] + StringDecryptor.decryptString(new byte[] {}, 159) + r[1]);
                    }
                }
                kv.putStringSet(StringDecryptor.decryptString(new byte[] {}, 2), s);
            }

        } catch (Exception ignored) {
        }
    }
}
