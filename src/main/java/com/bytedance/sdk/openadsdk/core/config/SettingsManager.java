/*
 * Keeps three process-wide ConfigItem sections (ad, splash, global) in static fields and moves
 * them between a server response, persistent storage and callers. parseConfigs fills the fields
 * from a nested business object, and saveConfigs writes them out. loadConfigs restores only the ad
 * and splash items from a KeyValueStore. The global item goes through SettingsCache instead and is
 * read lazily on the first getGlobalConfig call. Each ConfigItem is parsed field by field with
 * defaults and carries a ThresholdConfig holding its own timing values and an ordered ratio map.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import com.bytedance.sdk.component.storage.keyvalue.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.config3.SettingsCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsManager {

    /**
     * Static state shared by every method here, null until parsed or loaded, and replaced
     * wholesale by parseConfigs and loadConfigs.
     */
    private static ConfigItem adConfig;
    private static ConfigItem splashConfig;
    private static ConfigItem globalConfig;

    /**
     * Initialises the global item from SettingsCache on first use and keeps that instance for
     * later calls.
     */
    public static ConfigItem getGlobalConfig() {
        if (globalConfig == null) {
            String cachedJson = SettingsCache.getInstance().getStringSetting(StringDecryptor.decrypt(new byte[]{}, 39), null);
            // If the cached text is not valid JSON, the exception is swallowed and globalConfig
            // stays null, so null is returned and the next call reads the cache again.
            try {
                // With nothing cached, a default item is built and its windowSize is forced to 0
                // instead of the parse default of 1.
                if (TextUtils.isEmpty(cachedJson)) {
                    globalConfig = new ConfigItem(new JSONObject());
                    globalConfig.windowSize = 0;
                } else {
                    globalConfig = new ConfigItem(new JSONObject(cachedJson));
                }
            } catch (JSONException ignored) {
            }
        }
        return globalConfig;
    }

    /**
     * Only non-null items are written, so an item that was never parsed or loaded leaves any
     * earlier stored value in place. Ad and splash go to the given store, while global goes to
     * SettingsCache, where getGlobalConfig reads it back.
     */
    public static void saveConfigs(KeyValueStore keyValueStore) {
        if (adConfig != null) {
            keyValueStore.putString(NativeDecoder.decodeString(new byte[]{}, 145), adConfig.toJsonString());
        }
        if (splashConfig != null) {
            keyValueStore.putString(StringDecryptor.decrypt(new byte[]{}, 218), splashConfig.toJsonString());
        }
        if (globalConfig != null) {
            SettingsCache.getInstance().putStringSetting(StringDecryptor.decrypt(new byte[]{}, 143), globalConfig.toJsonString());
        }
    }

    /**
     * The two items are read in separate try blocks, so a bad ad entry does not stop the splash
     * one. An absent entry falls back to the empty default, which does not parse as JSON, so the
     * field keeps its current value. The global item is not loaded here.
     */
    public static void loadConfigs(KeyValueStore keyValueStore) {
        try {
            JSONObject adJson = new JSONObject(keyValueStore.getString(NativeDecoder.decodeString(new byte[]{}, 49), ""));
            adConfig = new ConfigItem(adJson);
        } catch (JSONException ignored) {
        }
        try {
            JSONObject splashJson = new JSONObject(keyValueStore.getString(NativeDecoder.decodeString(new byte[]{}, 124), ""));
            splashConfig = new ConfigItem(splashJson);
        } catch (JSONException ignored) {
        }
    }

    /**
     * When nothing is set, falls back to a default item built from empty JSON. That item is not
     * cached, so each such call returns a new instance, and changes made to it are not kept.
     */
    public static ConfigItem getAdConfig() {
        if (adConfig == null) {
            return new ConfigItem(new JSONObject());
        }
        return adConfig;
    }

    /**
     * Uses the same uncached default fallback as getAdConfig, for the splash item.
     */
    public static ConfigItem getSplashConfig() {
        if (splashConfig == null) {
            return new ConfigItem(new JSONObject());
        }
        return splashConfig;
    }

    /**
     * Takes the top-level settings response; a null argument throws NullPointerException. Each of
     * the three sections is replaced only when it is present as an object, so sections missing
     * from this response keep their previous value. Nothing is persisted until saveConfigs is
     * called.
     */
    public static void parseConfigs(JSONObject allConfigJson) {
        JSONObject businessJson = allConfigJson.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 66));
        if (businessJson != null) {
            JSONObject adconstanceJson = businessJson.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 238));
            if (adconstanceJson != null) {
                adConfig = new ConfigItem(adconstanceJson);
            }
            JSONObject splashConfigJson = businessJson.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 219));
            if (splashConfigJson != null) {
                splashConfig = new ConfigItem(splashConfigJson);
            }
            JSONObject globalConfigJson = businessJson.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 241));
            if (globalConfigJson != null) {
                globalConfig = new ConfigItem(globalConfigJson);
            }
        }
    }

    /**
     * Timing and limit values nested inside a ConfigItem, plus an ordered map of integer pairs.
     */
    public static class ThresholdConfig {

        private int frequency;
        private int showInterval;
        private int timeoutSeconds;
        private int maxDuration;
        private LinkedHashMap<Integer, Integer> ratioMap;
        private int startDelay;
        private int loadLimit;
        private int fallbackCount;
        private int dailyLimit;
        private int cacheTtl;
        private int sampleRate;

        /**
         * With null JSON every int stays 0 and ratioMap stays null, so getRatioMap can return
         * null. Otherwise missing keys default to 0, except timeoutSeconds and maxDuration, which
         * default to 60.
         */
        public ThresholdConfig(JSONObject json) {
            if (json != null) {
                this.startDelay = json.optInt(NativeDecoder.decodeString(new byte[]{}, 22), 0);
                this.showInterval = json.optInt(NativeDecoder.decodeString(new byte[]{}, 36), 0);
                this.timeoutSeconds = json.optInt(StringDecryptor.decrypt(new byte[]{}, 12), 60);
                this.maxDuration = json.optInt(NativeDecoder.decodeString(new byte[]{}, 72), 60);
                this.fallbackCount = json.optInt(NativeDecoder.decodeString(new byte[]{}, 64), 0);

                // Each entry is a [key, value] pair; only positive keys are kept
                LinkedHashMap<Integer, Integer> parsedMap = new LinkedHashMap<>();
                // For [[3,10],[0,5],[2,7]] the map becomes {3=10, 2=7} in array order. A repeated
                // key takes the later value but keeps its first position, as LinkedHashMap does on
                // re-insertion.
                JSONArray array = json.optJSONArray(StringDecryptor.decrypt(new byte[]{}, 48));
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray subArray = array.optJSONArray(i);
                        // optInt gives 0 for a missing element, so the pair [5] stores 5=0, and an
                        // empty pair has key 0 and is dropped.
                        int key = subArray.optInt(0);
                        int value = subArray.optInt(1);
                        if (key > 0) {
                            parsedMap.put(key,value);
                        }
                    }
                }
                this.ratioMap = parsedMap;
                this.loadLimit = json.optInt(StringDecryptor.decrypt(new byte[]{}, 236), 0);
                this.cacheTtl = json.optInt(NativeDecoder.decodeString(new byte[]{}, 87), 0);
                this.dailyLimit = json.optInt(StringDecryptor.decrypt(new byte[]{}, 141), 0);
                this.frequency = json.optInt(StringDecryptor.decrypt(new byte[]{}, 245), 0);
                this.sampleRate = json.optInt(StringDecryptor.decrypt(new byte[]{}, 100), 0);

            }
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getFallbackCount() {
            return fallbackCount;
        }

        public int getFrequency() {
            return frequency;
        }

        public int getTimeoutSeconds() {
            return timeoutSeconds;
        }

        public int getShowInterval() {
            return showInterval;
        }

        /**
         * Returns the internal map itself, so changes made by the caller alter this config and
         * what toJson writes.
         */
        public LinkedHashMap<Integer, Integer> getRatioMap() {
            return ratioMap;
        }

        public int getMaxDuration() {
            return maxDuration;
        }

        public int getStartDelay() {
            return startDelay;
        }

        public int getLoadLimit() {
            return loadLimit;
        }

        public int getCacheTtl() {
            return cacheTtl;
        }

        public int getDailyLimit() {
            return dailyLimit;
        }

        /**
         * Rebuilds the pair list from ratioMap in insertion order, and a null or empty map is
         * written as an empty array. Any exception stops adding fields, and the object built so
         * far is returned.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(NativeDecoder.decodeString(new byte[]{}, 93), startDelay);
                json.put(StringDecryptor.decrypt(new byte[]{}, 62), showInterval);
                json.put(NativeDecoder.decodeString(new byte[]{}, 166), timeoutSeconds);
                json.put(StringDecryptor.decrypt(new byte[]{}, 46), maxDuration);
                json.put(NativeDecoder.decodeString(new byte[]{}, 117), fallbackCount);

                JSONArray ratioArray = new JSONArray();
                if (ratioMap != null && !ratioMap.isEmpty()) {
                    for (Integer key : ratioMap.keySet()) {
                        JSONArray pairArray = new JSONArray();
                        pairArray.put(key);
                        pairArray.put(ratioMap.get(key));
                        ratioArray.put(pairArray);
                    }
                }

                json.put(NativeDecoder.decodeString(new byte[]{}, 232), ratioArray);
                json.put(StringDecryptor.decrypt(new byte[]{}, 14), loadLimit);
                json.put(NativeDecoder.decodeString(new byte[]{}, 216), cacheTtl);
                json.put(NativeDecoder.decodeString(new byte[]{}, 19), dailyLimit);
                json.put(StringDecryptor.decrypt(new byte[]{}, 242), frequency);
                json.put(StringDecryptor.decrypt(new byte[]{}, 234), sampleRate);
            } catch (Exception ignored) {
            }
            return json;
        }
    }

    /**
     * One parsed settings section with counts, limits, flags and a nested ThresholdConfig.
     */
    public static class ConfigItem {
        private int minVersion;
        private int minCount;
        private int maxCount;
        private int windowSize;
        private int limit;
        private ThresholdConfig thresholds;
        private boolean switchOn;
        private int offset;
        private int level;
        private int priority;
        private boolean checkEnabled = false;

        /**
         * Defaults for missing keys are: minVersion, minCount and windowSize 1; maxCount and
         * offset -1; limit 10000; everything else 0 or false. With null JSON all ints are 0, flags
         * are false and thresholds is null. A missing nested thresholds object still produces a
         * ThresholdConfig, built from null.
         */
        public ConfigItem(JSONObject json) {
            if (json != null) {
                this.minVersion = json.optInt(StringDecryptor.decrypt(new byte[]{}, 82), 1);
                this.minCount = json.optInt(StringDecryptor.decrypt(new byte[]{}, 163), 1);
                this.maxCount = json.optInt(NativeDecoder.decodeString(new byte[]{}, 255), -1);
                this.windowSize = json.optInt(NativeDecoder.decodeString(new byte[]{}, 234), 1);
                this.limit = json.optInt(NativeDecoder.decodeString(new byte[]{}, 208), 10000);
                this.switchOn = json.optBoolean(StringDecryptor.decrypt(new byte[]{}, 14), false);
                this.offset = json.optInt(StringDecryptor.decrypt(new byte[]{}, 183), -1);
                this.level = json.optInt(NativeDecoder.decodeString(new byte[]{}, 214), 0);
                this.thresholds = new ThresholdConfig(json.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 131)));
                this.priority = json.optInt(NativeDecoder.decodeString(new byte[]{}, 6), 0);
                this.checkEnabled = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 227), false);
            }
        }

        public int getPriority() {
            return priority;
        }

        /**
         * Not read from JSON and not assigned anywhere in this class, so it always reports 1.
         */
        private int splashCacheMode = 1;

        public int getSplashCacheMode() {
            return splashCacheMode;
        }

        public int getWindowSize() {
            return windowSize;
        }

        public int getOffset() {
            return offset;
        }

        public ThresholdConfig getThresholds() {
            return thresholds;
        }

        public int getMinCount() {
            // Non-positive values are clamped to 1 and stored back
            if (minCount <= 0) {
                minCount = 1;
            }
            return minCount;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getMinVersion() {
            return minVersion;
        }

        public boolean isSwitchOn() {
            return switchOn;
        }

        public int getLevel() {
            return level;
        }

        public int getLimit() {
            return limit;
        }

        /**
         * Thresholds are written as a nested object through ThresholdConfig.toJson. Any exception
         * stops adding fields, and the text of the object built so far is returned.
         */
        public String toJsonString() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecryptor.decrypt(new byte[]{}, 131), minVersion);
                json.put(StringDecryptor.decrypt(new byte[]{}, 243), minCount);
                json.put(NativeDecoder.decodeString(new byte[]{}, 27), maxCount);
                json.put(NativeDecoder.decodeString(new byte[]{}, 160), windowSize);
                json.put(StringDecryptor.decrypt(new byte[]{}, 7), limit);
                json.put(NativeDecoder.decodeString(new byte[]{}, 157), switchOn);
                json.put(StringDecryptor.decrypt(new byte[]{}, 57), offset);
                json.put(NativeDecoder.decodeString(new byte[]{}, 34), level);
                json.put(NativeDecoder.decodeString(new byte[]{}, 0), priority);

                json.put(StringDecryptor.decrypt(new byte[]{}, 96), thresholds.toJson());
                json.put(NativeDecoder.decodeString(new byte[]{}, 62), checkEnabled);
            } catch (Exception ignored) {
            }
            return json.toString();
        }

        /**
         * Returns true only when checkEnabled is set, the ad info and its extra map are present
         * and non-empty, and the value under the looked-up key parses to 2.
         */
        public boolean matchesAd(AdInfo3 dispatchInfo) {
            if (!checkEnabled) {
                return false;
            }
            if (dispatchInfo == null) {
                return false;
            }
            Map<String, Object> map = dispatchInfo.getExtraMap();
            if (map == null || map.isEmpty()) {
                return false;
            }
            Object targetValue = map.get(NativeDecoder.decodeString(new byte[]{}, 224));
            // The value is compared through its string form, so Integer 2 or the string "2" match
            // while "3" does not. A non-integer form such as "2.0" makes Integer.parseInt throw
            // NumberFormatException, which is not caught here.
            return targetValue != null && Integer.parseInt(targetValue.toString()) == 2;
        }

    }
}
